package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import ui.Intrinsics;

/**
 * Surveys open only if enabled or unlocked; otherwise an alert is shown.
 */
public final class TakeSurveysClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainViewModel model = activity.getViewModel();
        model.analytics.logEvent(R.string.analytics_event_homescreen_takesurveys_button_tap, null);
        if (!model.surveysEnabled && !model.surveysUnlocked) {
            model.alerts.postValue(MainViewModel.Alert.SurveysUnavailable.INSTANCE);
        } else {
            // Unless the user has skipped the survey center, it is shown first as a bottom sheet.
            model.navigation.postValue(!model.surveySettings.isSurveyCenterSkipped()
                    ? new MainViewModel.Navigation.ShowBottomSheet(MainViewModel.BottomSheetType.SURVEY_CENTER)
                    : MainViewModel.Navigation.Surveys.INSTANCE);
        }
    }

    public TakeSurveysClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
