/*
 * Runs member injection for the referral base activity the first time the activity's context
 * becomes available. It takes the activity's generated component and calls onInjected on it.
 */
package app.callbacks;

import android.content.Context;

import com.almeren.client.activities.ReferralProgramActivity;

import p.OnContextAvailableListener;

public final class HiltActivityListener implements OnContextAvailableListener {
    public final HiltReferralBaseActivity activity;

    public HiltActivityListener(HiltReferralBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltReferralBaseActivity activity = this.activity;
        // The injected flag makes any later call a no-op, so injection happens at most once per
        // activity instance.
        if (!activity.injected) {
            activity.injected = true;
            InjectableComponent generated = (InjectableComponent) activity.generatedComponent();
            // This cast throws a ClassCastException for any subclass other than
            // ReferralProgramActivity.
            ReferralProgramActivity injectedActivity = (ReferralProgramActivity) activity;
            generated.onInjected();
        }
    }
}
