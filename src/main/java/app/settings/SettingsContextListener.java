/*
 * Injects the settings activity through Hilt once, on the first context-available callback, by
 * casting the generated component to SettingsInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.SettingsActivity;

public final class SettingsContextListener implements OnContextAvailableListener {

    public final SettingsBaseActivity activity;

    public SettingsContextListener(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SettingsBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // Setting the flag first makes later callbacks skip injection, even if this attempt
            // fails.
            baseActivity.injected = true;
            SettingsInjector injector = (SettingsInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            SettingsActivity settingsActivity = (SettingsActivity) baseActivity;
            injector.injectSettings();
        }
    }
}
