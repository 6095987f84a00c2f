package surveyui;

import androidx.lifecycle.Observer;

import com.almeren.client.fragments.survey.SurveyCompleteFragment;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;

import dialogs.AlertsKt;

/**
 * Shows the survey completion screen's errors as a message.
 */
public final class SurveyCompleteErrorObserver implements Observer<SurveyCompleteViewModel.ErrorState> {
    public final SurveyCompleteFragment fragment;

    public SurveyCompleteErrorObserver(SurveyCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SurveyCompleteViewModel.ErrorState error) {
        AlertsKt.showMessage(fragment.requireActivity(), fragment.getString(error.getMessageRes()));
    }
}
