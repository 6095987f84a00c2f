/*
 * Subclass of a_2, annotated n1_2, that only passes the activity to the superclass constructor.
 */
package app.ads.overlay;

import android.app.Activity;

import com.google.android.gms.internal.ads.n1_2;

@n1_2
public final class BasicOverlayActivity extends com.google.android.gms.ads.internal.overlay.a_2 {
    public BasicOverlayActivity(Activity activity) {
        super(activity);
    }
}
