package app.panel;

import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMap;

import java.util.concurrent.atomic.AtomicInteger;

import vh.d_2;

/**
 * Builds the retry schedule. An error stream is turned into timer ticks until the retry limit is
 * reached.
 */
public final class RetryFlatMapper implements th.f_2 {
    public static final RetryFlatMapper INSTANCE = new RetryFlatMapper();

    @Override
    public final Object apply(Object obj) {
        rh.j_2 errors = (rh.j_2) obj;
        // Shared attempt counter for the predicate and the backoff delay
        AtomicInteger counter = new AtomicInteger();
        RetryPredicate predicate = new RetryPredicate(counter);
        // Errors pass on only while the predicate allows it. Once the counter exceeds 4, further
        // errors are dropped.
        io.reactivex.rxjava3.internal.operators.observable.m_2 limitedErrors = new io.reactivex.rxjava3.internal.operators.observable.m_2<>(errors,
                predicate);
        RetryBackoffFunction backoff = new RetryBackoffFunction(counter);
        int bufferSize = rh.f_2.a;
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        rh.j_2 result;
        // If the filtered source is a scalar supplier, this shortcut avoids a full flatMap. A null
        // value gives an empty stream.
        if ((Object) limitedErrors instanceof d_2) {
            Object value = ((d_2) (Object) limitedErrors).get();
            result = value == null ? ObservableEmpty.INSTANCE
                    : new io.reactivex.rxjava3.internal.operators.observable.j_2<>(value, backoff);
        } else {
            // Uses unbounded concurrency (Integer.MAX_VALUE). Each error is mapped through the
            // backoff function.
            result = new ObservableFlatMap<>(limitedErrors, backoff, bufferSize);
        }
        return result;
    }
}
