package events;

import com.almeren.client.activities.settings.UserInformationActivity;
import com.almeren.client.viewmodels.settings.UserInformationViewModel;

import app.tracking.ValueCallback;

/**
 * The edit-name screen's events: once the names are saved (load), the screen closes.
 */
public final class UserInformationEventsObserver implements ValueCallback<UserInformationViewModel.UserInformationEvent> {
    public final UserInformationActivity activity;

    public UserInformationEventsObserver(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(UserInformationViewModel.UserInformationEvent event) {
        if (event instanceof UserInformationViewModel.UserInformationEvent.UserInformationEventLoad) {
            activity.finish();
        }
    }
}
