/*
 * Pairs the owning app with the most recent DelayedSessionTask that ActivityPausedTask posted
 * after a pause.
 */
package app.measurement;

public final class ActivityPauseState {
    public final MeasurementApp app;
    public DelayedSessionTask pendingTask;

    public ActivityPauseState(MeasurementApp measurementApp) {
        this.app = measurementApp;
    }
}
