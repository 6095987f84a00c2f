package zg;

import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

/**
 * Publishes the freshly loaded user, with the user's points as a whole number, to the survey
 * completion screens.
 */
public final class UserLoadedConsumer implements Consumer<UserModel> {
    public final SurveyCompleteViewModel viewModel;

    public UserLoadedConsumer(SurveyCompleteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(UserModel user) {
        viewModel.featuredPrize.postValue(new Pair<>(user, (int) user.getCurrentPoints()));
    }
}
