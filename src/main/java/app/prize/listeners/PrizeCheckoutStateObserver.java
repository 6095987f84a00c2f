/*
 * Applies checkout events to the activity's views or navigates. QuantityChanged sets both stepper
 * buttons back to black and shows the new quantity and total cost. MaximumReached and
 * MinimumReached fade the increment or decrement button. Redeemed opens the completion screen and
 * finishes checkout, UpdateUser opens the user update screen, and Close finishes. Any other event
 * is ignored.
 */
package app.prize.listeners;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import formatting.PointsFormatter;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionCompleteActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionUserUpdateActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;
import com.velrevel.client.panel.R;

public final class PrizeCheckoutStateObserver implements app.tracking.ValueCallback {
    public final PrizeCheckoutActivity activity;

    @Override
    public final void onValue(Object obj) {
        // The cast assumes the stream carries only CheckoutEvent values; any other value throws
        // ClassCastException.
        PrizeCheckoutViewModel.CheckoutEvent event = (PrizeCheckoutViewModel.CheckoutEvent) obj;
        if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.QuantityChanged) {
            ImageButton incrementButton = (ImageButton) activity.findViewById(R.id.btnIncrement);
            // A successful step makes both buttons black again, which undoes a fade left by an
            // earlier limit event.
            util.ViewExtensions.setTint(incrementButton, R.color.black);
            ImageButton decrementButton = (ImageButton) activity.findViewById(R.id.btnDecrement);
            util.ViewExtensions.setTint(decrementButton, R.color.black);
            // The label uses the quantity carried by the event, while the total below reads
            // model.quantity. The listeners keep the two equal because they post the value they
            // just stored.
            int quantity = ((PrizeCheckoutViewModel.CheckoutEvent.QuantityChanged) event).quantity;
            ((AppCompatTextView) activity.findViewById(R.id.tvPrizeQuantity)).setText(PointsFormatter.format(quantity));
            TextView totalCostView = (AppCompatTextView) activity.findViewById(R.id.tvTotalCost);
            PrizeCheckoutViewModel model = activity.getViewModel();
            PrizeModel prize = model.selectedPrize;
            Integer totalCost;
            if (prize != null) {
                // The total is cost times quantity, for example 250 × 3 = 750. With no selected
                // prize the total text is cleared to null.
                totalCost = prize.getCost() * model.quantity;
            } else {
                totalCost = null;
            }
            totalCostView.setText(totalCost != null ? PointsFormatter.format(totalCost.intValue()) : null);
        } else if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.Redeemed) {
            // The prize type is read from the activity's own selectedPrize field, not from the
            // view model's.
            PrizeModel selectedPrize = activity.selectedPrize;
            PrizeModel.Type type = selectedPrize.getType();
            Intent intent = new Intent(activity, PrizeRedemptionCompleteActivity.class);
            // The completion screen gets the type as its enum ordinal under the key prizeType, or
            // 0 when the type is null, so reordering PrizeModel.Type changes the value it
            // receives.
            intent.putExtra("prizeType", type != null ? type.ordinal() : 0);
            activity.startActivity(intent);
            // Finishing takes checkout off the back stack, so going back from the completion
            // screen does not return here.
            activity.finish();
        } else if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.UpdateUser) {
            // Checkout stays open beneath the update screen, unlike the Redeemed case.
            activity.startActivity(new Intent(activity, PrizeRedemptionUserUpdateActivity.class));
        } else if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.Close) {
            activity.finish();
        } else if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.MaximumReached) {
            ImageButton incrementButton = (ImageButton) activity.findViewById(R.id.btnIncrement);
            // Only the increment button is faded; decrement stays black because stepping down is
            // still allowed.
            util.ViewExtensions.setTint(incrementButton, R.color.grey1_faded);
            ImageButton decrementButton = (ImageButton) activity.findViewById(R.id.btnDecrement);
            util.ViewExtensions.setTint(decrementButton, R.color.black);
        } else if (event instanceof PrizeCheckoutViewModel.CheckoutEvent.MinimumReached) {
            ImageButton decrementButton = (ImageButton) activity.findViewById(R.id.btnDecrement);
            // Only the decrement button is faded; the increment button keeps whatever tint it had.
            util.ViewExtensions.setTint(decrementButton, R.color.grey1_faded);
        }
    }

    public PrizeCheckoutStateObserver(PrizeCheckoutActivity activity) {
        this.activity = activity;
    }
}
