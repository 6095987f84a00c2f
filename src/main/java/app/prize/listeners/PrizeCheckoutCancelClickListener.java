/*
 * Click handler that closes the checkout screen by sending the Close event into the view model's
 * event stream, which PrizeCheckoutStateObserver answers with finish().
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;

public final class PrizeCheckoutCancelClickListener implements View.OnClickListener {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onClick(View view) {
        // setValue updates the stream at once on the click's main thread, where the quantity
        // listeners use postValue.
        activity.getViewModel().events.setValue(PrizeCheckoutViewModel.CheckoutEvent.Close.INSTANCE);
    }

    public PrizeCheckoutCancelClickListener(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
