/*
 * Takes an upstream stream of the same element type and holds a fixed completion action taken from
 * Functions.
 */
package app.rx.ops;

import functions.RxAction;
import io.reactivex.rxjava3.internal.functions.Functions;
import reactive.Stream;

public final class EmptyActionObservable<T> extends UpstreamObservable<T, T> {

    public final RxAction onComplete;

    public EmptyActionObservable(Stream<T> upstream) {
        super(upstream);
        this.onComplete = Functions.c_4;
    }

}
