package survey;

import android.view.View;

import com.almeren.client.fragments.survey.SurveyCompletePointsFragment;

/**
 * "Maybe later" after a survey.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final SurveyCompletePointsFragment fragment;

    public SecondaryClickListener(SurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getSurveyCompleteViewModel().onMaybeLaterClicked();
    }
}
