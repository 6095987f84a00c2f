package qg;

import com.almeren.client.viewmodels.SurveyCompleteViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A failed user load on the survey completion screens is shown as a server error.
 */
public final class UserLoadErrorConsumer implements Consumer<Throwable> {
    public final SurveyCompleteViewModel viewModel;

    public UserLoadErrorConsumer(SurveyCompleteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Throwable error) {
        viewModel.errors.postValue(SurveyCompleteViewModel.ErrorState.ServerError.INSTANCE);
    }
}
