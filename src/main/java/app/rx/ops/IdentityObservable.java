/*
 * Stream of the same element type as the upstream it is built from.
 */
package app.rx.ops;

import reactive.Stream;

public final class IdentityObservable<T> extends UpstreamObservable<T, T> {
    public IdentityObservable(Stream<T> upstream) {
        super(upstream);
    }
}
