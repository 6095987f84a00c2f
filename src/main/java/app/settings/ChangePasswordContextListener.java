/*
 * Injects the change-password activity through Hilt exactly once, when its context becomes
 * available, by casting the generated component to ChangePasswordInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.ChangePasswordActivity;

public final class ChangePasswordContextListener implements OnContextAvailableListener {

    public final ChangePasswordBaseActivity activity;

    public ChangePasswordContextListener(ChangePasswordBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ChangePasswordBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // Raising the flag before injecting means a repeated callback never injects twice,
            // even after a failed attempt.
            baseActivity.injected = true;
            ChangePasswordInjector injector = (ChangePasswordInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) baseActivity;
            injector.injectChangePassword();
        }
    }
}
