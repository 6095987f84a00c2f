/*
 * Runnable that holds an a_2 overlay and calls its q5 method when run, so the call can be handed
 * to anything that accepts a Runnable.
 */
package app.ads.overlay;

public final class CloseOverlayTask implements Runnable {

    public final com.google.android.gms.ads.internal.overlay.a_2 overlay;

    public CloseOverlayTask(com.google.android.gms.ads.internal.overlay.a_2 overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        this.overlay.q5();
    }
}
