/*
 * Same-type stream built from an upstream that also serves as an error consumer whose accept
 * ignores every value.
 */
package app.rx.ops;

import functions.ErrorConsumer;
import reactive.Stream;

public final class NoOpConsumerObservable<T> extends UpstreamObservable<T, T> implements ErrorConsumer<T> {

    public NoOpConsumerObservable(Stream<T> upstream) {
        super(upstream);
    }

    @Override
    public void accept(T value) {
        // no op;
    }

}
