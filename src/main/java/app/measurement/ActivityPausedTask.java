/*
 * Runs when an activity pause is handled. It logs the pause time, then posts a DelayedSessionTask
 * on the app's handler two seconds later and stores that task in the app's ActivityPauseState as
 * the pending task. The delayed task carries both the wall-clock time at posting and the pause
 * time.
 */
package app.measurement;

import java.util.Objects;

public final class ActivityPausedTask implements Runnable {
    public final MeasurementApp owner;
    public final long pauseTimeMillis;

    public ActivityPausedTask(MeasurementApp measurementApp, long j) {
        this.owner = measurementApp;
        this.pauseTimeMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementApp measurementApp = this.owner;
        long j = this.pauseTimeMillis;
        measurementApp.h();
        measurementApp.l();
        measurementApp.a.d().n.logWithArg("Activity paused, time", j);
        ActivityPauseState activityPauseState = measurementApp.f;
        Objects.requireNonNull(activityPauseState.app.a.n);
        // Start time is the wall-clock time now; end time is the pause time this task was built
        // with.
        DelayedSessionTask delayedSessionTask = new DelayedSessionTask(activityPauseState, System.currentTimeMillis(), j);
        activityPauseState.pendingTask = delayedSessionTask;
        // The pending task is stored before the post, so it is already recorded when the handler
        // runs it.
        activityPauseState.app.c.postDelayed(delayedSessionTask, 2000L);
        ProcessCheck processCheck = measurementApp.a.g;
        // The final call on e.c is made only when processCheck.w() returns true.
        if (!processCheck.w()) {
            return;
        }
        measurementApp.e.c.a();
    }
}
