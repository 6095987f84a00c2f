/*
 * Builds the main-thread scheduler once, during class initialization, from
 * MainThreadSchedulerCallable.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;

public final class MainThreadHolder {
    public static final Scheduler mainScheduler;

    static {
        Scheduler scheduler;
        MainThreadSchedulerCallable mainThreadSchedulerCallable = MainThreadSchedulerCallable.instance;
        try {
            // A null result becomes a NullPointerException, and ExceptionHelper.wrapOrThrow
            // rethrows errors as they are and wraps checked exceptions, so any failure here fails
            // class initialization.
            Scheduler call = (Scheduler) mainThreadSchedulerCallable.call();
            if (call != null) {
                scheduler = call;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainScheduler = scheduler;
    }

    public static Scheduler getMainScheduler() {
        Scheduler scheduler = mainScheduler;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }

    /**
     * Holder class: its main-looper HandlerScheduler is created on first access to this class.
     */
    public static final class MainHandlerHolder {
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
