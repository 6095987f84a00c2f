/*
 * Click listener that closes the PrizeRedemptionCompleteActivity it was built with by calling
 * finish on it; the clicked view is ignored, so any view it is attached to closes that screen.
 */
package app.prize.listeners;

import android.app.Activity;
import android.view.View;

import com.almeren.client.activities.redemption.PrizeRedemptionCompleteActivity;

public final class CompleteScreenCloseListener implements View.OnClickListener {
    public final PrizeRedemptionCompleteActivity activity;

    public CompleteScreenCloseListener(PrizeRedemptionCompleteActivity prizeRedemptionCompleteActivity) {
        this.activity = prizeRedemptionCompleteActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity screen = this.activity;
        screen.finish();
    }
}
