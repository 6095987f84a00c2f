/*
 * Stream that keeps the StreamSource it is built from in a public field.
 */
package app.rx.ops;

import reactive.Stream;
import reactive.StreamSource;

public final class SourceObservable<T> extends Stream<T> {

    public final StreamSource<T> upstream;

    public SourceObservable(StreamSource<T> upstream) {
        this.upstream = upstream;
    }

}
