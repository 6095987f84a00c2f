/*
 * Handles survey request failures. An HTTP 400, 409 or 410 cancels the survey, and other HTTP
 * statuses are ignored. Any non-HTTP error increments the view model's errorCount, and once the
 * count passes 1 the survey ends and the abort is logged.
 */
package app.viewmodels.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.util.LogUtil;
import com.almeren.client.viewmodels.SurveyViewModel;

import retrofit2.HttpException;

public final class SurveyErrorConsumer implements Consumer {
    public final SurveyViewModel viewModel;

    public SurveyErrorConsumer(SurveyViewModel surveyViewModel) {
        this.viewModel = surveyViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            if (code == 400 || code == 409 || code == 410) {
                viewModel.cancelSurvey();
            }
        } else if (++viewModel.errorCount > 1) {
            viewModel.endSurvey();
            LogUtil.INSTANCE.error("SurveyViewModel", "More than 1 consecutive errors in survey flow.  Aborting.", null);
        }
    }
}
