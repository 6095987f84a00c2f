/*
 * Handles the location dismiss button by recording the tap and then moving on through the view
 * model's onNextClicked, without requesting any permission.
 */
package app.survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompleteLocationFragment;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDismissClickListener implements View.OnClickListener {

    public LocationDismissClickListener(InitialSurveyCompleteLocationFragment fragment) {
        this.fragment = fragment;
    }

    public final InitialSurveyCompleteLocationFragment fragment;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The view model is fetched once, so the tap is tracked and the next step is taken on the
        // same view model, in that order.
        SurveyCompleteViewModel viewModel = fragment.getViewModel();
        viewModel.trackingRepository.track(R.string.onboarding_location_dismiss_button_tap, null);
        viewModel.onNextClicked();
    }
}
