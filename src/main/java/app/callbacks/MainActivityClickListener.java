package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;

import ui.Intrinsics;

/**
 * Refresh button on the main screen; passes true to force a reload.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().refresh(true);
    }

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
