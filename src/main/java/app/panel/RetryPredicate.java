/*
 * Lets an error through to the backoff step while the shared counter is at most 4.
 * RetryBackoffFunction increments that counter, so errors after the fifth are dropped.
 */
package app.panel;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryPredicate implements Predicate {
    public final AtomicInteger counter;

    public RetryPredicate(AtomicInteger counter) {
        this.counter = counter;
    }

    @Override
    public final boolean test(Object obj) {
        AtomicInteger counter = this.counter;
        return counter.get() <= 4;
    }
}
