/*
 * Stores the received SurveyQuestionModel on the view model, then sets QuestionLoaded(false) on
 * events, so the question is in place before observers react. An argument of another type fails at
 * the cast.
 */
package app.viewmodels.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.model.SurveyQuestionModel;
import com.almeren.client.viewmodels.SurveyViewModel;

public final class SurveyQuestionConsumer implements Consumer {
    public final SurveyViewModel viewModel;

    public SurveyQuestionConsumer(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SurveyQuestionModel question = (SurveyQuestionModel) obj;
        viewModel.question = question;
        viewModel.events.setValue(new SurveyViewModel.SurveyEvent.QuestionLoaded(false));
    }
}
