/*
 * Click handler that sends the UpdateUser event, which the checkout state observer turns into
 * opening the screen where first and last name are entered.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

public final class PrizeCheckoutSecondaryClickListener implements View.OnClickListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        // setValue updates the stream at once on the click's main thread, so the observer reacts
        // before this returns.
        activity.getViewModel().events.setValue(PrizeCheckoutViewModel.CheckoutEvent.UpdateUser.INSTANCE);
    }

    public PrizeCheckoutSecondaryClickListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
