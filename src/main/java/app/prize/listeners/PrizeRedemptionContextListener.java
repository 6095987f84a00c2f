/*
 * Injects the prize redemption activity once its context is available. The component comes from
 * PrizeRedemptionHiltActivity, which registers this listener when it is constructed.
 */
package app.prize.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.almeren.client.activities.redemption.PrizeRedemptionActivity;

public final class PrizeRedemptionContextListener implements ContextAvailableListener {
    public final PrizeRedemptionHiltActivity component;

    @Override
    public final void onContextAvailable(Context context) {
        PrizeRedemptionHiltActivity hiltActivity = component;
        // The flag is set before the injection call, so a repeated context callback skips
        // injection.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // The lazily built component is cast to the redemption injector, whose method performs
            // the injection.
            PrizeRedemptionInjector injector = (PrizeRedemptionInjector) hiltActivity.generatedComponent();
            PrizeRedemptionActivity activity = (PrizeRedemptionActivity) hiltActivity;
            injector.injectPrizeRedemptionActivity();
        }
    }

    public PrizeRedemptionContextListener(PrizeRedemptionHiltActivity component) {
        this.component = component;
    }
}
