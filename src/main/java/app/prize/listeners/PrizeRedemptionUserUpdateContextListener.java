/*
 * Runs injection once for the user update activity as soon as its context is available.
 * PrizeRedemptionUserUpdateHiltActivity registers this listener in its constructor.
 */
package app.prize.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.almeren.client.activities.redemption.PrizeRedemptionUserUpdateActivity;

public final class PrizeRedemptionUserUpdateContextListener implements ContextAvailableListener {
    public final PrizeRedemptionUserUpdateHiltActivity component;

    @Override
    public final void onContextAvailable(Context context) {
        PrizeRedemptionUserUpdateHiltActivity hiltActivity = component;
        // The flag is set before injecting, so further context callbacks for this activity skip
        // the block.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // The component, created lazily by generatedComponent, is cast to the user update
            // injector, whose method here is named simply inject.
            PrizeRedemptionUserUpdateInjector injector = (PrizeRedemptionUserUpdateInjector) hiltActivity.generatedComponent();
            PrizeRedemptionUserUpdateActivity activity = (PrizeRedemptionUserUpdateActivity) hiltActivity;
            injector.inject();
        }
    }

    public PrizeRedemptionUserUpdateContextListener(PrizeRedemptionUserUpdateHiltActivity component) {
        this.component = component;
    }
}
