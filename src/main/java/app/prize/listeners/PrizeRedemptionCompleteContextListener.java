/*
 * Runs injection once for the redemption completion activity when its context first becomes
 * available. PrizeRedemptionCompleteHiltActivity registers this listener from its constructor.
 */
package app.prize.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.almeren.client.activities.redemption.PrizeRedemptionCompleteActivity;

public final class PrizeRedemptionCompleteContextListener implements ContextAvailableListener {
    public final PrizeRedemptionCompleteHiltActivity component;

    @Override
    public final void onContextAvailable(Context context) {
        PrizeRedemptionCompleteHiltActivity hiltActivity = component;
        // The injected flag is set before injecting, so any later context callback for this
        // activity returns at once.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // generatedComponent builds the component lazily on first call; the result is cast to
            // the completion injector to reach its injection method.
            PrizeRedemptionCompleteInjector injector = (PrizeRedemptionCompleteInjector) hiltActivity.generatedComponent();
            PrizeRedemptionCompleteActivity activity = (PrizeRedemptionCompleteActivity) hiltActivity;
            injector.injectPrizeRedemptionCompleteActivity();
        }
    }

    public PrizeRedemptionCompleteContextListener(PrizeRedemptionCompleteHiltActivity component) {
        this.component = component;
    }
}
