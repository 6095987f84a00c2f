/*
 * Click handler on the redemption history screen that calls the activity's refresh method
 * directly, not through the view model's event stream.
 */
package app.prize.listeners;

import android.view.View;

import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;

public final class PrizeHistoryRefreshClickListener implements View.OnClickListener {
    public final PrizeRedemptionHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.refresh();
    }

    public PrizeHistoryRefreshClickListener(PrizeRedemptionHistoryActivity activity) {
        this.activity = activity;
    }
}
