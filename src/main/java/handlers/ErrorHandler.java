package handlers;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.almeren.client.activities.SurveyActivity;
import com.almeren.client.fragments.survey.SurveyCompleteFragment;
import com.almeren.client.fragments.survey.SurveyQuestionFragment;
import com.almeren.client.viewmodels.SurveyViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;
import dialogs.AlertsKt;

/**
 * Leads the survey screen through its view model's events: each loaded question, the answer, the
 * completion pages, the prompts, and the result the home screen reads when the survey closes
 * (1 offers account creation, 2 the survey wall).
 */
public final class ErrorHandler implements ValueCallback<SurveyViewModel.SurveyEvent> {
    public final SurveyActivity activity;

    public ErrorHandler(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(SurveyViewModel.SurveyEvent event) {
        if (event instanceof SurveyViewModel.SurveyEvent.QuestionLoaded) {
            // A new fragment reads the view model's current question.
            show(new SurveyQuestionFragment());
        } else if (event instanceof SurveyViewModel.SurveyEvent.SelectChoice) {
            activity.getViewModel().answerQuestion();
        } else if (event instanceof SurveyViewModel.SurveyEvent.QuestionNotAnswered) {
            int prompt = ((SurveyViewModel.SurveyEvent.QuestionNotAnswered) event).getPromptStringId();
            AlertsKt.showMessage(activity, activity.getString(prompt));
        } else if (event instanceof SurveyViewModel.SurveyEvent.Finish) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("isInitialSurvey", ((SurveyViewModel.SurveyEvent.Finish) event).isInitialSurvey());
            SurveyCompleteFragment fragment = new SurveyCompleteFragment();
            fragment.setArguments(arguments);
            show(fragment);
        } else if (event instanceof SurveyViewModel.SurveyEvent.NoQuestion) {
            AlertsKt.showMessage(activity, activity.getString(R.string.survey_no_question));
            activity.finish();
        } else if (event instanceof SurveyViewModel.SurveyEvent.CloseSurvey) {
            SurveyViewModel.SurveyEvent.CloseSurvey close = (SurveyViewModel.SurveyEvent.CloseSurvey) event;
            activity.setResult(close.getShowTapResearch() ? 2 : close.getShowAccountCreation() ? 1 : Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    private void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.surveyFragmentContainer, fragment)
                .commit();
    }
}
