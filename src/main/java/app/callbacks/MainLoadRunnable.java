package app.callbacks;

import com.almeren.client.activities.MainActivity;

public final class MainLoadRunnable implements th.a_2 {
    public final MainActivity activity;

    public MainLoadRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Any run refreshes the user through the main view model.
     */
    @Override // th.a_2
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.getViewModel().fetchUserProfile();
    }
}
