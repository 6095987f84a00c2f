package survey;

import android.view.View;

import com.almeren.client.fragments.survey.InitialSurveyCompletePrizesFragment;

/**
 * Next button of the prizes page after the first survey.
 */
public final class PrimaryButtonClickListener implements View.OnClickListener {
    public final InitialSurveyCompletePrizesFragment fragment;

    public PrimaryButtonClickListener(InitialSurveyCompletePrizesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().onNextClicked();
    }
}
