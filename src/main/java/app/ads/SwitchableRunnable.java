/*
 * Runnable whose mode picks its job: mode 0 resumes a RefreshScheduler paused by
 * CancelTimeoutTask, and any other mode calls d() on a q2_2's h and then clears it.
 */
package app.ads;

import com.google.android.gms.internal.ads.q2_2;

public final class SwitchableRunnable implements Runnable {
    public final int mode;
    public final Object target;

    @Override
    public void run() {
         switch (mode) {
             case 0: {
                 RefreshScheduler timeoutState = (RefreshScheduler) target;
                 timeoutState.paused = false;
                 // Only a refresh still marked scheduled is restarted; scheduled is cleared before
                 // schedule is called with the stored pendingRequest and delayMillis.
                 if (timeoutState.scheduled) {
                     timeoutState.scheduled = false;
                     timeoutState.schedule(timeoutState.pendingRequest, timeoutState.delayMillis);
                 }
                 break;
             } default: {
                 q2_2 adReceiverListener = (q2_2) target;
                 if (adReceiverListener.h != null) {
                     adReceiverListener.h.d();
                     // Clearing h after d() makes any later run of this mode do nothing.
                     adReceiverListener.h = null;
                 }
             }
         }
    }

    public SwitchableRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
