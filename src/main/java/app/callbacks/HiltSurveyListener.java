/*
 * Performs injection for the survey base activity the first time its context becomes available. It
 * casts the generated component to SurveyComponent and calls inject.
 */
package app.callbacks;

import android.content.Context;

import com.almeren.client.activities.SurveyActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltSurveyListener implements OnContextAvailableListener {
    public final HiltSurveyBaseActivity activity;

    public HiltSurveyListener(HiltSurveyBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltSurveyBaseActivity activity = this.activity;
        // The flag guard means a repeated context callback never injects a second time.
        if (!activity.injected) {
            activity.injected = true;
            SurveyComponent generated = (SurveyComponent) activity.generatedComponent();
            // The activity must be a SurveyActivity, or this cast throws a ClassCastException.
            SurveyActivity injectedActivity = (SurveyActivity) activity;
            generated.inject();
        }
    }
}
