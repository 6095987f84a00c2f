/*
 * Runnable that calls the tracker's n() with the timestamp captured at construction.
 */
package app.measurement;

public final class ScheduledEventTask implements Runnable {
    public final TimeTracker owner;
    public final long timestamp;

    public ScheduledEventTask(TimeTracker timeTracker, long j) {
        this.owner = timeTracker;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.n(this.timestamp);
    }
}
