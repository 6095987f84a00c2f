/*
 * Plays one of two roles, depending on what is captured. As a Consumer it needs a
 * ChangePasswordViewModel and posts the failure result. As a Function it needs the counter shared
 * with RetryPredicate and turns each error into a delay or a final error. The wrong kind of object
 * causes a ClassCastException.
 */
package app.panel;

import com.almeren.client.viewmodels.settings.ChangePasswordViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RetryBackoffFunction implements Function, Consumer {
    public final Object captured;

    public RetryBackoffFunction(Object captured) {
        this.captured = captured;
    }

    @Override
    public final void accept(Object obj) {
        ChangePasswordViewModel viewModel = (ChangePasswordViewModel) captured;
        // Any error reaching this consumer posts the failure result.
        viewModel.events.postValue(ChangePasswordViewModel.ChangePasswordResult.ChangePasswordResultFailure.INSTANCE);
    }

    @Override
    public final Object apply(Object obj) {
        AtomicInteger counter = (AtomicInteger) captured;
        Throwable error = (Throwable) obj;
        Observable<Long> result;
        // getAndIncrement returns the old count, so the first four errors wait 2, 4, 8 and 16
        // seconds, and the fifth, seen at count 4, is re-emitted to stop retrying.
        if (counter.getAndIncrement() == 4) {
            Objects.requireNonNull(error, "throwable is null");
            result = Observable.error(error);
        } else {
            // Exponential backoff: 2^attempt seconds
            long delay = (long) Math.pow(2.0, counter.get());
            TimeUnit unit = TimeUnit.SECONDS;
            Objects.requireNonNull(unit, "unit is null");
            result = Observable.timer(Math.max(delay, 0L), unit, Schedulers.computation());
        }
        return result;
    }
}
