package app.viewmodels.callbacks;

import app.rx.RxAction;

import com.almeren.client.viewmodels.SurveyViewModel;

public final class SurveyStopRunnable implements RxAction {
    public final SurveyViewModel viewModel;

    public SurveyStopRunnable(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void run() {
        viewModel.endSurvey();
    }
}
