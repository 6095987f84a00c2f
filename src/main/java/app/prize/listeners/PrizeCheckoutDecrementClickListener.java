/*
 * Lowers the checkout quantity by one, stopping at one, and reports the result through the view
 * model's event stream.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

public final class PrizeCheckoutDecrementClickListener implements View.OnClickListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        PrizeCheckoutViewModel model = activity.getViewModel();
        int quantity = model.quantity;
        // At 1 the quantity stays put and MinimumReached is posted, which the state observer uses
        // to fade the decrement button. From 3, the stored quantity becomes 2 and
        // QuantityChanged(2) is posted.
        if (quantity == 1) {
            model.events.postValue(PrizeCheckoutViewModel.CheckoutEvent.MinimumReached.INSTANCE);
        } else {
            quantity--;
            model.quantity = quantity;
            model.events.postValue(new PrizeCheckoutViewModel.CheckoutEvent.QuantityChanged(quantity));
        }
    }

    public PrizeCheckoutDecrementClickListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
