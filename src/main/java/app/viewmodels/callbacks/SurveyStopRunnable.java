/*
 * On completion, ends the survey through endSurvey, the same call SurveyErrorConsumer makes after
 * repeated non-HTTP errors.
 */
package app.viewmodels.callbacks;

import io.reactivex.rxjava3.functions.Action;

import com.almeren.client.viewmodels.SurveyViewModel;

public final class SurveyStopRunnable implements Action {
    public final SurveyViewModel viewModel;

    public SurveyStopRunnable(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void run() {
        viewModel.endSurvey();
    }
}
