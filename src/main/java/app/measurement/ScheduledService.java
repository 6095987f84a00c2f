/*
 * Base for delayed jobs. schedule() posts this instance's ScheduledTask on a main-looper handler
 * shared by all instances, and the task calls the subclass's onExecute() only if scheduledAt is
 * still nonzero when it runs. schedule sets scheduledAt to the current time and cancel clears it.
 */
package app.measurement;

import android.os.Handler;

import java.util.Objects;

public abstract class ScheduledService {
    public static volatile wb.s0_2 mainHandler;
    public final MeasurementRuntime core;
    public final ScheduledTask runnable;
    public volatile long scheduledAt;

    public ScheduledService(MeasurementRuntime measurementRuntime) {
        Objects.requireNonNull(measurementRuntime, "null reference");
        this.core = measurementRuntime;
        this.runnable = new ScheduledTask(this, measurementRuntime);
    }

    public abstract void onExecute();

    public final void schedule(long j) {
        // Cancelling first keeps at most one post pending per instance; a negative delay therefore
        // only cancels.
        cancel();
        if (j >= 0) {
            Objects.requireNonNull((gd.e_2) this.core.e());
            this.scheduledAt = System.currentTimeMillis();
            // postDelayed returns false when the looper is quitting; the failure is logged, and
            // scheduledAt stays set.
            if (!getHandler().postDelayed(this.runnable, j)) {
                this.core.d().f.logWithArg("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }

    public final Handler getHandler() {
        wb.s0_2 handler;
        // Created once per process under the class lock; the volatile field lets the unlocked read
        // see a fully built handler.
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (ScheduledService.class) {
            if (mainHandler == null) {
                mainHandler = new wb.s0_2(this.core.c().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public final void cancel() {
        // Clearing scheduledAt also stops a post that is already being delivered from running
        // onExecute().
        this.scheduledAt = 0L;
        getHandler().removeCallbacks(this.runnable);
    }
}
