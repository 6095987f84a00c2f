/*
 * Subclass of a_2 whose w does not call the superclass version; it calls v6_2.e, sets F to 3 and
 * finishes b at once.
 */
package app.ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.v6_2;

@n1_2
public final class ResumeOverlayActivity extends com.google.android.gms.ads.internal.overlay.a_2 {
    public ResumeOverlayActivity(Activity activity) {
        super(activity);
    }

    @Override
    public final void w(Bundle bundle) {
        v6_2.e();
        this.F = 3;
        this.b.finish();
    }
}
