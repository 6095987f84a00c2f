/*
 * Click handler that sends the Retry event into the redemption history view model's event stream
 * on each tap.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel;

public final class PrizeHistoryRetryClickListener implements View.OnClickListener {
    public final PrizeRedemptionHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        // Sends the shared Retry instance, so observers can match it by type or by identity;
        // Reload travels on the same stream.
        activity.getViewModel().events.setValue(PrizeRedemptionHistoryViewModel.Event.Retry.INSTANCE);
    }

    public PrizeHistoryRetryClickListener(PrizeRedemptionHistoryActivity activity) {
        this.activity = activity;
    }
}
