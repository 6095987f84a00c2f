package callbacks;

import com.almeren.client.model.PrizeModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

import io.reactivex.rxjava3.functions.Action;

import retrofit2.HttpException;

/**
 * Runs once the user's details are saved: redeems the chosen quantity of the prize for the user's
 * panel user, with the e-mail and name the prize is delivered to. On success the user is reloaded,
 * so the new points show, and the checkout hears Redeemed; a 403 means the e-mail is not verified
 * yet.
 */
public final class RedeemPrizeAction implements Action {
    public final PrizeCheckoutViewModel model;
    public final UserModel user;
    public final PrizeModel prize;

    public RedeemPrizeAction(PrizeCheckoutViewModel model, UserModel user, PrizeModel prize) {
        this.model = model;
        this.user = user;
        this.prize = prize;
    }

    @Override
    public void run() {
        String email = user.getEmail() != null ? user.getEmail() : "";
        String name = (user.getFirstName() != null ? user.getFirstName() : "") + " "
                + (user.getLastName() != null ? user.getLastName() : "");
        model.userRepository.getApi()
                .redeemPrize(user.getLegacyPanelUserId(), prize.getId(), model.quantity, email, name.trim(), prize.getType().name())
                .subscribe(() -> {
                    model.userRepository.refresh();
                    model.events.postValue(PrizeCheckoutViewModel.CheckoutEvent.Redeemed.INSTANCE);
                }, error -> model.errors.postValue(new PrizeCheckoutViewModel.CheckoutError.RedeemPrizeError(
                        error instanceof HttpException && ((HttpException) error).code() == 403)));
    }
}
