/*
 * Runs one scheduled refresh. If the session is still reachable, it refreshes with the pending
 * request, or schedules another try in 60 seconds when canRefresh says no.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

public final class ScheduledRefreshTask implements Runnable {
    public final RefreshScheduler owner;
    public final WeakReference adRef;

    @Override
    public final void run() {
        // The flag is cleared first so that the schedule call below is not dropped as a duplicate.
        owner.scheduled = false;
        AdSession session = (AdSession) adRef.get();
        // If the session has been collected, nothing is refreshed or rescheduled.
        if (session != null) {
            zzjj pendingRequest = owner.pendingRequest;
            if (session.canRefresh(pendingRequest)) {
                session.refresh(pendingRequest);
                return;
            }
            session.refreshScheduler.schedule(pendingRequest, 60000L);
        }
    }

    public ScheduledRefreshTask(RefreshScheduler owner, WeakReference adRef) {
        this.owner = owner;
        this.adRef = adRef;
    }
}
