/*
 * Raises the checkout quantity by one only when the user's points cover the new total. For
 * sweepstakes prizes the quantity must also still be below 40. Otherwise it posts MaximumReached.
 * Nothing happens when there is no cached user or no selected prize.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

public final class PrizeCheckoutIncrementClickListener implements View.OnClickListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        PrizeCheckoutViewModel model = activity.getViewModel();
        UserModel user = model.userRepository.getUser();
        if (user != null) {
            PrizeModel prize = model.selectedPrize;
            if (prize != null) {
                int cost = prize.getCost();
                // The check uses the total after the step. With cost 250 and 900 points, going
                // from 3 to 4 needs 1000, so it is refused.
                if ((model.quantity + 1) * cost > user.getCurrentPoints()) {
                    model.events.postValue(PrizeCheckoutViewModel.CheckoutEvent.MaximumReached.INSTANCE);
                } else if (model.quantity >= 40 && prize.getType() == PrizeModel.Type.SWEEPSTAKES) {
                    model.events.postValue(PrizeCheckoutViewModel.CheckoutEvent.MaximumReached.INSTANCE);
                } else {
                    // The pre-increment stores the new quantity in the view model and passes that
                    // same value to the event.
                    int quantity = ++model.quantity;
                    model.events.postValue(new PrizeCheckoutViewModel.CheckoutEvent.QuantityChanged(quantity));
                }
            }
        }
    }

    public PrizeCheckoutIncrementClickListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
