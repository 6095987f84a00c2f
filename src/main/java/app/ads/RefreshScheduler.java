/*
 * Posts one delayed ScheduledRefreshTask for an AdSession on a Handler. The scheduled flag turns
 * repeat schedule calls into no-ops until the task runs and clears it. The session is held only
 * through a WeakReference.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.zzjj;

import java.lang.ref.WeakReference;

@com.google.android.gms.internal.ads.n1_2
public final class RefreshScheduler {
    public zzjj pendingRequest;
    public boolean scheduled;
    public boolean paused;
    public long delayMillis;
    public final HandlerHolder handlerHolder;
    public final ScheduledRefreshTask refreshTask;

    public RefreshScheduler(AdSession session) {
        HandlerHolder holder = new HandlerHolder(e7_2.h);
        scheduled = false;
        paused = false;
        delayMillis = 0L;
        handlerHolder = holder;
        WeakReference reference = new WeakReference<>(session);
        refreshTask = new ScheduledRefreshTask(this, reference);
    }

    public final void schedule(zzjj pendingRequest, long delayMillis) {
        // While a refresh is pending, a later call is dropped, and the first request and delay
        // stay in place.
        if (scheduled) {
            return;
        }
        this.pendingRequest = pendingRequest;
        scheduled = true;
        this.delayMillis = delayMillis;
        // When paused, the request and delay are still stored and scheduled stays true, but
        // nothing is posted.
        if (!paused) {
            HandlerHolder holder = this.handlerHolder;
            ScheduledRefreshTask task = this.refreshTask;
            ((Handler) holder.value).postDelayed(task, delayMillis);
        }
    }
}
