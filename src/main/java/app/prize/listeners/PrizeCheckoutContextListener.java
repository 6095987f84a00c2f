/*
 * Runs dependency injection once for the checkout activity when a context becomes available.
 * PrizeCheckoutHiltActivity registers this listener in its constructor. On the first callback the
 * listener sets the activity's injected flag, gets the activity component and calls its injection
 * method.
 */
package app.prize.listeners;

import android.content.Context;

import contextaware.ContextAvailableListener;

import com.almeren.client.activities.redemption.PrizeCheckoutActivity;

public final class PrizeCheckoutContextListener implements ContextAvailableListener {
    public final PrizeCheckoutHiltActivity component;

    @Override
    public final void onContextAvailable(Context context) {
        PrizeCheckoutHiltActivity hiltActivity = component;
        // The flag is set before injecting, so any later context callback for this activity does
        // nothing.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            PrizeCheckoutInjector injector = (PrizeCheckoutInjector) hiltActivity.generatedComponent();
            PrizeCheckoutActivity activity = (PrizeCheckoutActivity) hiltActivity;
            injector.injectPrizeCheckoutActivity();
        }
    }

    public PrizeCheckoutContextListener(PrizeCheckoutHiltActivity component) {
        this.component = component;
    }
}
