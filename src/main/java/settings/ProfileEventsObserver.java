package settings;

import com.almeren.client.activities.settings.ProfileActivity;
import com.almeren.client.viewmodels.settings.ProfileViewModel;

import app.tracking.ValueCallback;

/**
 * The profile screen's events: a load rebuilds the tabs for the user's current state.
 */
public final class ProfileEventsObserver implements ValueCallback<ProfileViewModel.ProfileEvent> {
    public final ProfileActivity activity;

    public ProfileEventsObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(ProfileViewModel.ProfileEvent event) {
        if (event instanceof ProfileViewModel.ProfileEvent.ProfileEventLoad) {
            activity.setupViewPager(true);
        }
    }
}
