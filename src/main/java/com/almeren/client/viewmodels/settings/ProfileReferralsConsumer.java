/*
 * Handles a loaded referral list by saving any legacy referral details to preferences, then
 * publishing the list to the view model.
 */
package com.almeren.client.viewmodels.settings;

import com.almeren.client.model.ReferralList;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileReferralsConsumer implements Consumer {
    public final ProfileReferralsViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        ProfileReferralsViewModel this$0 = this.viewModel;
        ReferralList referralList = (ReferralList) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ReferralList.LegacyReferral legacyReferral = referralList.getLegacyReferral();
        // With no legacy referral, the stored points and show flag are left as they are, keeping
        // whatever earlier loads wrote.
        if (legacyReferral != null) {
            // Each value gets its own editor and apply, which writes asynchronously, so the two
            // keys are not saved as one transaction.
            this$0.preferencesManager.preferences.edit().putInt("pref_legacy_referral_points", legacyReferral.getReferralPoints()).apply();
            this$0.preferencesManager.preferences.edit().putBoolean("pref_show_referral_program", true).apply();
        }
        this$0.referrals.setValue(referralList);
    }

    public ProfileReferralsConsumer(ProfileReferralsViewModel profileReferralsViewModel) {
        this.viewModel = profileReferralsViewModel;
    }
}
