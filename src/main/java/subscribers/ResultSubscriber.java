package subscribers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/** Keeps a single's value or error and then counts the latch down, for a caller that waits. */
public class ResultSubscriber<T> extends DisposableSingleObserver<T> {

    private final CountDownLatch latch;
    private final AtomicReference<Throwable> error;
    private final AtomicReference<T> result;

    public ResultSubscriber(CountDownLatch latch, AtomicReference<Throwable> error, AtomicReference<T> result) {
        this.latch = latch;
        this.error = error;
        this.result = result;
    }

    @Override
    public void onSuccess(T value) {
        result.set(value);
        latch.countDown();
    }

    @Override
    public void onError(Throwable e) {
        error.set(e);
        latch.countDown();
    }
}
