/*
 * Click handler that records the first share tap in preferences, then asks the referral screen to
 * share the current code. If there is no code, it posts the default referral error instead.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.viewmodels.ReferralViewModel;

import app.di.PreferencesManager;

public final class ReferralShareClickListener implements View.OnClickListener {
    public final ReferralActivity activity;

    public ReferralShareClickListener(ReferralActivity referralActivity) {
        this.activity = referralActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReferralActivity referralActivity = this.activity;
        ReferralViewModel viewModel = referralActivity.getViewModel();
        boolean hasPressedShare = viewModel.preferencesManager.preferences.getBoolean("pref_has_pressed_share_referral_button", false);
        // The flag is written even when no code is available. MainSheetRunnable reads it when
        // deciding whether to offer the bonus referral sheet.
        if (!hasPressedShare) {
            PreferencesManager preferencesManager = viewModel.preferencesManager;
            preferencesManager.preferences.edit().putBoolean("pref_has_pressed_share_referral_button", true).apply();
        }
        String code = viewModel.shareCode.getValue();
        // A null code takes the error path, so a ShareCode action always carries a non-null code.
        if (code != null) {
            viewModel.actions.setValue(new ReferralViewModel.ReferralAction.ShareCode(code));
        } else {
            viewModel.errors.setValue(ReferralViewModel.ReferralErrorState.ReferralDefaultError.INSTANCE);
        }
    }
}
