/*
 * Shows or hides the main activity's no-nearby-location message as a deferred task.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.almeren.client.activities.MainActivity;
import com.velrevel.client.panel.R;
import kotlin.jvm.internal.Intrinsics;

public final class NoNearbyVisibilityTask implements Runnable {

    public final MainActivity activity;

    /**
     * Fixed at construction, so run applies the value chosen when the task was made, not one read
     * at run time.
     */
    public final boolean visible;

    public NoNearbyVisibilityTask(MainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        MainActivity this$0 = activity;
        boolean visible = this.visible;
        // When hidden, the view is GONE, so it also gives up its layout space.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((TextView) this$0.findCachedView(R.id.tvNoNearbyLocationSearch)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
