/*
 * Runnable that ActivityPausedTask posts two seconds after a pause. It carries the wall-clock time
 * at posting as startTime and the pause time as endTime. When run, it passes a new mb_2 built from
 * itself to the app runtime's b().r().
 */
package app.measurement;

import com.google.android.gms.internal.ads.mb_2;

public final class DelayedSessionTask implements Runnable {
    public final long endTime;
    public final ActivityPauseState owner;
    public final long startTime;

    public DelayedSessionTask(ActivityPauseState activityPauseState, long j, long j2) {
        this.owner = activityPauseState;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.app.a.b().r(new mb_2(this, 1));
    }
}
