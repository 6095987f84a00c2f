/*
 * Base for streams built from an upstream of type T that emit R.
 */
package app.rx.ops;

import reactive.Stream;

public abstract class UpstreamObservable<T, R> extends Stream<R> {

    public UpstreamObservable(Stream<T> upstream) {}

}
