/*
 * Triggers one-time injection for the redemption history activity when its context becomes
 * available. PrizeRedemptionHistoryHiltActivity adds this listener in its constructor.
 */
package app.prize.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.almeren.client.activities.redemption.PrizeRedemptionHistoryActivity;

public final class PrizeRedemptionHistoryContextListener implements ContextAvailableListener {
    public final PrizeRedemptionHistoryHiltActivity component;

    @Override
    public final void onContextAvailable(Context context) {
        PrizeRedemptionHistoryHiltActivity hiltActivity = component;
        // Setting the flag first makes every later context callback for the same activity a no-op.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // The first call to generatedComponent creates the component, which is cast to the
            // history injector so its injection method can be called.
            PrizeRedemptionHistoryInjector injector = (PrizeRedemptionHistoryInjector) hiltActivity.generatedComponent();
            PrizeRedemptionHistoryActivity activity = (PrizeRedemptionHistoryActivity) hiltActivity;
            injector.injectPrizeRedemptionHistoryActivity();
        }
    }

    public PrizeRedemptionHistoryContextListener(PrizeRedemptionHistoryHiltActivity component) {
        this.component = component;
    }
}
