/*
 * le_2 callback that ignores the visible flag and calls J1 on the overlay's d each time a is
 * called.
 */
package app.ads.overlay;

import com.google.android.gms.internal.ads.le_2;

public final class VisibilityListener implements le_2 {

    public final com.google.android.gms.ads.internal.overlay.a_2 overlay;

    public VisibilityListener(com.google.android.gms.ads.internal.overlay.a_2 overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void a(boolean visible) {
        this.overlay.d.J1();
    }
}
