package callbacks;

import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;

/**
 * The name could not be saved: the screen shows a server error and stays open.
 */
public final class UserUpdateErrorConsumer implements Consumer<Throwable> {
    public final PrizeRedemptionUserUpdateViewModel model;

    public UserUpdateErrorConsumer(PrizeRedemptionUserUpdateViewModel model) {
        this.model = model;
    }

    @Override
    public void accept(Throwable error) {
        model.errors.postValue(Collections.singleton(PrizeRedemptionUserUpdateViewModel.UserUpdateError.ServerError.INSTANCE));
    }
}
