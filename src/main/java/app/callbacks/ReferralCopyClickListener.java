/*
 * Click handler that asks the referral screen to copy the current share code. When no code is
 * present, it posts the default referral error instead.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.viewmodels.ReferralViewModel;

public final class ReferralCopyClickListener implements View.OnClickListener {
    public final ReferralActivity activity;

    public ReferralCopyClickListener(ReferralActivity referralActivity) {
        this.activity = referralActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReferralActivity referralActivity = this.activity;
        ReferralViewModel viewModel = referralActivity.getViewModel();
        String code = viewModel.shareCode.getValue();
        // A null code takes the error path, so a CopyCode action always carries a non-null code.
        if (code != null) {
            viewModel.actions.setValue(new ReferralViewModel.ReferralAction.CopyCode(code));
        } else {
            viewModel.errors.setValue(ReferralViewModel.ReferralErrorState.ReferralDefaultError.INSTANCE);
        }
    }
}
