/*
 * Dismiss listener that starts the prize animation through the view model's showPrizeAnimation
 * value, using a boolean in shared preferences as the record of whether the animation was already
 * shown.
 */
package app.prize.listeners;

import android.content.DialogInterface;

import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

public final class PrizeRedemptionDismissListener implements DialogInterface.OnDismissListener {
    public final PrizeRedemptionActivity activity;

    public PrizeRedemptionDismissListener(PrizeRedemptionActivity prizeRedemptionActivity) {
        this.activity = prizeRedemptionActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PrizeRedemptionViewModel viewModel = this.activity.getViewModel();
        // The flag is read before it is written so the first dismissal still sees false: the first
        // call reads false, stores true and sets showPrizeAnimation; later calls read true and
        // change nothing else.
        boolean hasSeenAnimation = viewModel.preferencesManager.sharedPreferences.getBoolean("pref_has_seen_prize_animation", false);
        viewModel.preferencesManager.sharedPreferences.edit().putBoolean("pref_has_seen_prize_animation", true).apply();
        // The prize animation is only triggered the first time the dialog is dismissed
        if (!hasSeenAnimation) {
            viewModel.showPrizeAnimation.setValue(Boolean.TRUE);
        }
    }
}
