/*
 * Stand-in for the attribution tracker SDK's track-event task (renamed b5.p_2, queued by
 * TrackingRepository). It counts the event in the tracker's state and logs it; nothing is sent to
 * the attribution server.
 */
package b5;

import attribution.TrackerCore;
import attribution.TrackerLogs;

public final class p_2 implements Runnable {
    public final TrackerCore core;
    public final u_2 event;

    public p_2(TrackerCore core, u_2 event) {
        this.core = core;
        this.event = event;
    }

    @Override
    public void run() {
        core.activityState.eventCount++;
        TrackerLogs.get().log("Event tracked: " + event.eventToken);
    }
}
