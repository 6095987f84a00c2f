package consumers;

import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows each user update on the prize screens; it arrives on the main thread.
 */
public final class UserLoadedConsumer implements Consumer<UserModel> {
    public final PrizeRedemptionViewModel viewModel;

    public UserLoadedConsumer(PrizeRedemptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(UserModel user) {
        viewModel.user.setValue(user);
    }
}
