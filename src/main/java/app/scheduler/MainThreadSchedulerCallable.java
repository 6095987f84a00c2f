/*
 * Callable that returns the shared main-looper HandlerScheduler; MainThreadHolder calls it once to
 * fill its scheduler.
 */
package app.scheduler;

import java.util.concurrent.Callable;

public final class MainThreadSchedulerCallable implements Callable {
    public static final MainThreadSchedulerCallable instance = new MainThreadSchedulerCallable();

    @Override
    public final Object call() {
        return MainThreadHolder.MainHandlerHolder.scheduler;
    }
}
