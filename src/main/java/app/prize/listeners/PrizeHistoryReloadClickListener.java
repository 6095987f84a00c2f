/*
 * Click handler that sends the Reload event to the redemption history view model, whose observers
 * decide what reloading involves.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel;

public final class PrizeHistoryReloadClickListener implements View.OnClickListener {
    public final PrizeRedemptionHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        // setValue delivers the event at once on the click's main thread, as in the other click
        // listeners that use it.
        activity.getViewModel().events.setValue(PrizeRedemptionHistoryViewModel.Event.Reload.INSTANCE);
    }

    public PrizeHistoryReloadClickListener(PrizeRedemptionHistoryActivity activity) {
        this.activity = activity;
    }
}
