/*
 * Refreshes the main screen after a points update. It animates the points view to the view model's
 * current total and refreshes the badge, survey availability and the visibility of check-in and
 * referral. It then posts follow-up UI events. The incoming value is ignored, and all data is read
 * from the view model.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;
import com.almeren.client.widgets.PointsView;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

public final class PointsUpdateObserver implements ValueCallback {
    public final MainActivity activity;

    public PointsUpdateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        MainActivity mainActivity = this.activity;
        ((PointsView) mainActivity.findCachedView(R.id.tvPoints)).animatePoints(mainActivity.getViewModel().currentPoints());
        mainActivity.getViewModel().updateProfileBadge();
        mainActivity.getViewModel().refreshSurveyAvailability();
        mainActivity.updateCheckInVisibility();
        mainActivity.updateReferralVisibility();
        MainViewModel viewModel = mainActivity.getViewModel();
        // The onboarding-completed event is posted only once prizes have loaded, that is, when
        // they are non-null.
        if (viewModel.prizeRepository.prizes != null) {
            viewModel.uiEvents.setValue(MainViewModel.UiEvent.ShowOnboardingCompleted.INSTANCE);
        }
        MainViewModel viewModel2 = mainActivity.getViewModel();
        // The remaining check-in count defaults to 3 when the preference has never been written.
        viewModel2.uiEvents.setValue(new MainViewModel.UiEvent.NewCheckIn(viewModel2.preferencesManager.preferences.getInt("pref_todays_remaining_check_in_count", 3), viewModel2.preferencesManager.getMaxCheckIns()));
    }
}
