/*
 * On a tap, posts the RedeemPrize event to the referral program view model.
 * ReferralProgramObserver.onValue maps that event to starting ReferralActivity.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.ReferralProgramActivity;
import com.almeren.client.viewmodels.ReferralProgramViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralProgramStartClickListener implements View.OnClickListener {
    public final ReferralProgramActivity activity;

    @Override
    public final void onClick(View view) {
        ReferralProgramActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // postValue is safe from any thread and delivers on the main thread later, not during this
        // click.
        activity.getViewModel().events.postValue(ReferralProgramViewModel.ReferralProgramEvent.RedeemPrize.INSTANCE);
    }

    public ReferralProgramStartClickListener(ReferralProgramActivity activity) {
        this.activity = activity;
    }
}
