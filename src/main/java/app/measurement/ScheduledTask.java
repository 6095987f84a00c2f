/*
 * Runnable that a ScheduledService posts; for each schedule it runs the service's onExecute() at
 * most once.
 */
package app.measurement;

public final class ScheduledTask implements Runnable {
    public final ScheduledService owner;
    public final MeasurementRuntime measurement;

    public ScheduledTask(ScheduledService scheduledService, MeasurementRuntime measurementRuntime) {
        this.owner = scheduledService;
        this.measurement = measurementRuntime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean wasScheduled = false;
        this.measurement.f();
        // When ij.e_2.b() returns true, the task resubmits itself through the runtime's b().r()
        // and leaves scheduledAt untouched.
        if (ij.e_2.b()) {
            this.measurement.b().r(this);
            return;
        }
        // Reading and then clearing scheduledAt means a cancel() or a repeat delivery finds zero
        // and skips onExecute().
        if (this.owner.scheduledAt != 0) {
            wasScheduled = true;
        }
        this.owner.scheduledAt = 0L;
        if (wasScheduled) {
            this.owner.onExecute();
        }
    }
}
