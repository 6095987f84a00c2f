/*
 * Stream built from an upstream of the same element type, adding nothing further.
 */
package app.rx.ops;

import reactive.Stream;

public final class PassThroughObservable<T> extends UpstreamObservable<T, T> {
    public PassThroughObservable(Stream<T> upstream) {
        super(upstream);
    }
}
