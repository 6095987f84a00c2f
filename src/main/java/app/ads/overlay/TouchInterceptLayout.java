/*
 * Relative layout that passes each intercepted touch to an x7_2 tracker unless touchDisabled is
 * set. The tracker is set up with the ad unit id in b and the request info in d.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.x7_2;

@n1_2
public final class TouchInterceptLayout extends RelativeLayout {

    public boolean touchDisabled;

    public x7_2 touchTracker;

    public TouchInterceptLayout(Context context, String adUnitId, String requestInfo) {
        super(context);
        x7_2 tracker = new x7_2(context);
        tracker.b = adUnitId;
        this.touchTracker = tracker;
        tracker.d = requestInfo;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchDisabled) {
            this.touchTracker.e(motionEvent);
        }
        // Returning false never takes the gesture away, so child views still receive every touch.
        return false;
    }
}
