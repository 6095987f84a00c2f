package surveyevents;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.almeren.client.fragments.survey.InitialSurveyCompleteLocationFragment;
import com.almeren.client.fragments.survey.InitialSurveyCompletePointsFragment;
import com.almeren.client.fragments.survey.InitialSurveyCompletePrizesFragment;
import com.almeren.client.fragments.survey.SurveyCompleteFragment;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;
import com.velrevel.client.panel.R;

/**
 * Steps through the pages after the first survey and closes the survey when they end: finishing
 * them offers account creation, "maybe later" offers nothing.
 */
public final class SurveyCompleteEventObserver implements Observer<SurveyCompleteViewModel.SurveyCompleteEvent> {
    public final SurveyCompleteFragment fragment;

    public SurveyCompleteEventObserver(SurveyCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SurveyCompleteViewModel.SurveyCompleteEvent event) {
        if (event instanceof SurveyCompleteViewModel.SurveyCompleteEvent.ShowNextPage) {
            Fragment page;
            switch (((SurveyCompleteViewModel.SurveyCompleteEvent.ShowNextPage) event).getPage()) {
                case Rewards:
                    page = new InitialSurveyCompletePrizesFragment();
                    break;
                case LocationPermission:
                    page = new InitialSurveyCompleteLocationFragment();
                    break;
                default:
                    page = new InitialSurveyCompletePointsFragment();
                    break;
            }
            fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.layoutPostSurvey, page)
                    .commit();
        } else if (event instanceof SurveyCompleteViewModel.SurveyCompleteEvent.Finish) {
            fragment.getSharedSurveyViewModel().closeSurvey(false, true);
        } else if (event instanceof SurveyCompleteViewModel.SurveyCompleteEvent.Close) {
            fragment.getSharedSurveyViewModel().closeSurvey(false, false);
        }
    }
}
