/*
 * Maps redemption errors from the view model to the UI. Insufficient points and server errors each
 * show an error dialog with fixed strings, while a required account sends the user to account
 * creation. Any other error value is ignored.
 */
package app.prize.listeners;

import android.content.Intent;

import alerts.Dialogs;

import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

public final class PrizeRedemptionStateObserver implements ValueCallback {
    public final PrizeRedemptionActivity activity;

    public PrizeRedemptionStateObserver(PrizeRedemptionActivity prizeRedemptionActivity) {
        this.activity = prizeRedemptionActivity;
    }

    @Override
    public final void onValue(Object obj) {
        PrizeRedemptionViewModel.RedemptionError error = (PrizeRedemptionViewModel.RedemptionError) obj;
        if (error instanceof PrizeRedemptionViewModel.RedemptionError.InsufficientPoints) {
            Dialogs.showError(this.activity, R.string.prize_list_insufficient_points_title, R.string.prize_list_insufficient_points_message);
        } else if (error instanceof PrizeRedemptionViewModel.RedemptionError.AccountRequired) {
            // The create_account_prize_redemption flag and the currently selected prize are passed
            // along, so account creation can tell it came from a redemption and which prize was
            // chosen.
            this.activity.startActivity(new Intent(this.activity, CreateAccountActivity.class).putExtra("create_account_prize_redemption", true)
                    .putExtra("selected_prize", this.activity.getViewModel().selectedPrize));
        } else if (error instanceof PrizeRedemptionViewModel.RedemptionError.ServerError) {
            Dialogs.showError(this.activity, R.string.prize_redemption_error_title, R.string.server_error);
        }
    }
}
