/*
 * Serves two roles depending on what owner is. As a value callback it turns redemption events from
 * a PrizeRedemptionActivity into navigation or a dialog. As an error consumer it clears a
 * ForgotPasswordViewModel's loading flag. Each method casts owner to its own type, so an instance
 * must be built with the owner that matches the interface it is called through, or the cast throws
 * ClassCastException.
 */
package app.prize.listeners;

import android.content.Intent;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.ForgotPasswordViewModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;
import dialogs.ConfirmDialogFragment;
import reactive.ErrorConsumer;

public final class PrizeRedemptionEventObserver implements ValueCallback, ErrorConsumer {
    public final Object owner;

    public PrizeRedemptionEventObserver(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void accept(Object obj) {
        ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) this.owner;
        // On error, only the loading flag is cleared, posted because the error comes on the
        // network thread.
        viewModel.isLoading.postValue(Boolean.FALSE);
    }

    @Override
    public final void onValue(Object obj) {
        PrizeRedemptionActivity activity = (PrizeRedemptionActivity) this.owner;
        PrizeRedemptionViewModel.RedemptionEvent event = (PrizeRedemptionViewModel.RedemptionEvent) obj;
        if (event instanceof PrizeRedemptionViewModel.RedemptionEvent.ShowHistory) {
            activity.startActivity(new Intent(activity, PrizeRedemptionHistoryActivity.class));
        } else if (event instanceof PrizeRedemptionViewModel.RedemptionEvent.Checkout) {
            PrizeModel selectedPrize = activity.getViewModel().selectedPrize;
            // Checkout with no selected prize does nothing; otherwise the prize is handed to the
            // checkout screen under the selected_prize extra.
            if (selectedPrize != null) {
                Intent intent = new Intent(activity, PrizeCheckoutActivity.class);
                intent.putExtra("selected_prize", selectedPrize);
                activity.startActivity(intent);
            }
        } else if (!(event instanceof PrizeRedemptionViewModel.RedemptionEvent.Back)
                && !(event instanceof PrizeRedemptionViewModel.RedemptionEvent.Close)
                && event instanceof PrizeRedemptionViewModel.RedemptionEvent.ShowGoalEducation) {
            // Back, Close and any other event type reach no branch and cause no action here; only
            // ShowGoalEducation builds this confirm dialog from two string resources.
            ConfirmDialogFragment.Companion companion = ConfirmDialogFragment.Companion;
            String title = activity.getString(R.string.prize_redemption_goal_edu_title);
            String message = activity.getString(R.string.prize_redemption_goal_edu_message);
            ConfirmDialogFragment dialog = companion.newInstance(title, message);
            // The dismiss listener ties the first dismissal of this dialog to the one-time prize
            // animation; show is called with no fragment tag.
            dialog.setOnDismissListener(new PrizeRedemptionDismissListener(activity));
            dialog.show(activity.getSupportFragmentManager(), null);
        }
    }
}
