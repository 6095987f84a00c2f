/*
 * RxJava Action that asks the main view model to fetch the user profile each time it is run.
 */
package app.callbacks;

import io.reactivex.rxjava3.functions.Action;

import com.almeren.client.activities.MainActivity;

public final class MainLoadRunnable implements Action {
    public final MainActivity activity;

    public MainLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // Action
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Holds no state besides the activity, so running it again simply refetches.
        mainActivity.getViewModel().fetchUserProfile();
    }
}
