package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Surveys open only while a question or the survey wall is offered; otherwise an error is shown.
 */
public final class TakeSurveysClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MainViewModel model = activity.getViewModel();
        model.trackingRepository.logEvent(R.string.analytics_event_homescreen_takesurveys_button_tap, null);
        if (!model.isRefreshing && !model.hasPendingCheckIn) {
            model.errorEvents.setValue(MainViewModel.ErrorState.NoNewSurveysError.INSTANCE);
        } else {
            // Until the first survey is taken, the survey center is shown first as a bottom sheet.
            model.uiEvents.setValue(!model.preferencesManager.hasTakenFirstSurvey()
                    ? new MainViewModel.UiEvent.ShowBottomSheet(MainViewModel.BottomSheetType.SURVEY_CENTER)
                    : MainViewModel.UiEvent.ShowReferFriends.INSTANCE);
        }
    }

    public TakeSurveysClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
