/*
 * Click handler that forwards any tap to the main view model's refer-friends action.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActionClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // The clicked view is ignored and nothing is kept here, so one instance can serve several
        // views.
        mainActivity.getViewModel().onReferFriends();
    }
}
