package app.panel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the retry schedule. An error stream is turned into timer ticks until the retry limit is
 * reached.
 */
public final class RetryFlatMapper implements Function<Observable<Throwable>, ObservableSource<?>> {
    public static final RetryFlatMapper INSTANCE = new RetryFlatMapper();

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> errors) {
        // Shared attempt counter for the predicate and the backoff delay
        AtomicInteger counter = new AtomicInteger();
        RetryPredicate predicate = new RetryPredicate(counter);
        // Errors pass on only while the predicate allows it. Once the counter exceeds 4, further
        // errors are dropped.
        RetryBackoffFunction backoff = new RetryBackoffFunction(counter);
        // Uses unbounded concurrency. Each error is mapped through the backoff function.
        return errors.filter(predicate).flatMap(backoff);
    }
}
