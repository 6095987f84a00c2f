/*
 * Runs the about screen's Hilt injection once, when the activity's context becomes available, by
 * casting the activity's generated component to AboutInjector.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.almeren.client.activities.settings.AboutActivity;

public final class AboutContextListener implements OnContextAvailableListener {

    public final AboutBaseActivity activity;

    public AboutContextListener(AboutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AboutBaseActivity baseActivity = activity;
        if (!baseActivity.injected) {
            // The injected flag is raised before injecting, so a later callback skips injection
            // even if this one threw.
            baseActivity.injected = true;
            AboutInjector injector = (AboutInjector) baseActivity.generatedComponent();
            // fails fast unless this is the concrete activity
            AboutActivity aboutActivity = (AboutActivity) baseActivity;
            injector.injectAbout();
        }
    }
}
