/*
 * Injects the owning referral activity once, by casting its generated component to
 * ReferralComponent and calling injectReferral when a is invoked.
 */
package app.callbacks;

import android.content.Context;

public final class ReferralActivityInjector implements p.b_2 {
    public final ReferralActivityBase owner;

    public ReferralActivityInjector(ReferralActivityBase referralActivityBase) {
        this.owner = referralActivityBase;
    }

    @Override // p.b_2
    public final void a(Context context) {
        ReferralActivityBase referralActivityBase = this.owner;
        // Setting the flag before injecting means repeat calls do nothing.
        if (!referralActivityBase.injected) {
            referralActivityBase.injected = true;
            ((ReferralComponent) referralActivityBase.generatedComponent()).injectReferral();
        }
    }
}
