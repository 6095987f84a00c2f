/*
 * Click handler that posts the ReferralActionNone action to the referral view model, replacing the
 * last action that was set. The clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.viewmodels.ReferralViewModel;

public final class ReferralRedeemClickListener implements View.OnClickListener {
    public final ReferralActivity activity;

    public ReferralRedeemClickListener(ReferralActivity referralActivity) {
        this.activity = referralActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReferralActivity referralActivity = this.activity;
        referralActivity.getViewModel().actions.setValue(ReferralViewModel.ReferralAction.ReferralActionNone.INSTANCE);
    }
}
