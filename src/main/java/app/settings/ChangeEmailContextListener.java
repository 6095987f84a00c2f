/*
 * Injects the change-email activity through Hilt the first time its context becomes available,
 * casting the generated component to ChangeEmailInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.ChangeEmailActivity;

public final class ChangeEmailContextListener implements OnContextAvailableListener {

    public final ChangeEmailBaseActivity activity;

    public ChangeEmailContextListener(ChangeEmailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ChangeEmailBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // The flag is set before injection runs, so any repeated callback does nothing, even
            // if the first injection failed partway.
            baseActivity.injected = true;
            ChangeEmailInjector injector = (ChangeEmailInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) baseActivity;
            injector.injectChangeEmail();
        }
    }
}
