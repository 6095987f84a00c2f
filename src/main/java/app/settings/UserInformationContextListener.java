/*
 * Runs the user information activity's Hilt injection a single time, when its context first
 * becomes available, by casting the generated component to UserInformationInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.UserInformationActivity;

public final class UserInformationContextListener implements OnContextAvailableListener {

    public final UserInformationBaseActivity activity;

    public UserInformationContextListener(UserInformationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        UserInformationBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // Because the flag is raised before injecting, a repeated callback does nothing, even
            // when the earlier injection threw.
            baseActivity.injected = true;
            UserInformationInjector injector = (UserInformationInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            UserInformationActivity userInformationActivity = (UserInformationActivity) baseActivity;
            injector.injectUserInformation();
        }
    }
}
