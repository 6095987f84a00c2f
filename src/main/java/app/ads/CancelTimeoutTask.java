/*
 * Pauses a RefreshScheduler by setting paused and removing its pending refresh task from the
 * handler, but leaves scheduled set so a later resume can schedule it again.
 */
package app.ads;

import android.os.Handler;

public final class CancelTimeoutTask implements Runnable {
    public final RefreshScheduler timeoutState;

    @Override
    public void run() {
        timeoutState.paused = true;
        if (timeoutState.scheduled) {
            ((Handler) timeoutState.handlerHolder.value).removeCallbacks(timeoutState.refreshTask);
        }
    }

    public CancelTimeoutTask(RefreshScheduler timeoutState) {
        this.timeoutState = timeoutState;
    }
}
