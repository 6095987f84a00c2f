/*
 * Observes user update events and closes the user update screen when the Finished event arrives;
 * every other event is ignored.
 */
package app.prize.listeners;

import com.almeren.client.activities.redemption.PrizeRedemptionUserUpdateActivity;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel;

public final class PrizeRedemptionUserUpdateStateObserver implements app.tracking.ValueCallback {
    public final PrizeRedemptionUserUpdateActivity activity;

    @Override
    public final void onValue(Object obj) {
        PrizeRedemptionUserUpdateViewModel.UserUpdateEvent event = (PrizeRedemptionUserUpdateViewModel.UserUpdateEvent) obj;
        // Finishing returns to the activity underneath, such as checkout, which stays open when it
        // starts this screen.
        if (event instanceof PrizeRedemptionUserUpdateViewModel.UserUpdateEvent.Finished) {
            activity.finish();
        }
    }

    public PrizeRedemptionUserUpdateStateObserver(PrizeRedemptionUserUpdateActivity activity) {
        this.activity = activity;
    }
}
