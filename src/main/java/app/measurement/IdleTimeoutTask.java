/*
 * Scheduled service that, when its timer fires, calls the session lifecycle's a(false, false, now)
 * and then the time tracker's k(now). Each call takes its own SystemClock.elapsedRealtime()
 * reading, which does not jump when the wall clock is changed.
 */
package app.measurement;

import android.os.SystemClock;

import java.util.Objects;

public final class IdleTimeoutTask extends ScheduledService {
    public final SessionLifecycle owner;

    public IdleTimeoutTask(SessionLifecycle sessionLifecycle, MeasurementRuntime measurementRuntime) {
        super(measurementRuntime);
        this.owner = sessionLifecycle;
    }

    @Override // app.measurement.ScheduledService
    public final void onExecute() {
        SessionLifecycle sessionLifecycle = this.owner;
        sessionLifecycle.d.h();
        Objects.requireNonNull(sessionLifecycle.d.a.n);
        sessionLifecycle.a(false, false, SystemClock.elapsedRealtime());
        TimeTracker timeTracker = sessionLifecycle.d.a.o();
        Objects.requireNonNull(sessionLifecycle.d.a.n);
        timeTracker.k(SystemClock.elapsedRealtime());
    }
}
