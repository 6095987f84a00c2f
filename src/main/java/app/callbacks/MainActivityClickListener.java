package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The check-in card on the main screen; true lets the first tap show the check-in instructions.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().onCheckInClicked(true);
    }

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
