package app.viewmodels.callbacks;

import app.rx.ErrorConsumer;

import com.almeren.client.model.SurveyQuestionModel;
import com.almeren.client.viewmodels.SurveyViewModel;

public final class SurveyQuestionConsumer implements ErrorConsumer {
    public final SurveyViewModel viewModel;

    public SurveyQuestionConsumer(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SurveyQuestionModel question = (SurveyQuestionModel) obj;
        viewModel.currentQuestion = question;
        viewModel.viewState.j(new SurveyViewModel.ViewState.ShowQuestion(false));
    }
}
