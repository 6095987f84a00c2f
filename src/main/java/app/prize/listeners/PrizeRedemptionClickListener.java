/*
 * Click listener that posts the ShowHistory event to the activity's view model events instead of
 * navigating directly; whichever observer handles that event, as PrizeRedemptionEventObserver
 * does, opens the history screen.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;

public final class PrizeRedemptionClickListener implements View.OnClickListener {
    public final PrizeRedemptionActivity activity;

    public PrizeRedemptionClickListener(PrizeRedemptionActivity prizeRedemptionActivity) {
        this.activity = prizeRedemptionActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getViewModel().events.postEvent(PrizeRedemptionViewModel.RedemptionEvent.ShowHistory.INSTANCE);
    }
}
