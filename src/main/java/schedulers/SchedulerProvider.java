package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler that view models observe results on: Android's main thread.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
