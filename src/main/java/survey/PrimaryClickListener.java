package survey;

import android.view.View;

import com.almeren.client.fragments.survey.SurveyCompletePointsFragment;

/**
 * "More surveys" after a survey: closes it and opens the survey wall.
 */
public final class PrimaryClickListener implements View.OnClickListener {
    public final SurveyCompletePointsFragment fragment;

    public PrimaryClickListener(SurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getSurveyViewModel().closeSurvey(true, false);
    }
}
