/*
 * Performs the profile activity's one-time Hilt injection when its context becomes available,
 * casting the generated component to ProfileInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.ProfileActivity;

public final class ProfileContextListener implements OnContextAvailableListener {

    public final ProfileBaseActivity activity;

    public ProfileContextListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ProfileBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // The flag is set before injection, so a repeated callback is skipped even if
            // injection threw.
            baseActivity.injected = true;
            ProfileInjector injector = (ProfileInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            ProfileActivity profileActivity = (ProfileActivity) baseActivity;
            injector.injectProfile();
        }
    }
}
