package callbacks;

import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel;

import io.reactivex.rxjava3.functions.Action;

/**
 * The name for delivery is saved: the screen hears Finished and closes.
 */
public final class UserUpdateCompleteAction implements Action {
    public final PrizeRedemptionUserUpdateViewModel model;

    public UserUpdateCompleteAction(PrizeRedemptionUserUpdateViewModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.events.postValue(PrizeRedemptionUserUpdateViewModel.UserUpdateEvent.Finished.INSTANCE);
    }
}
