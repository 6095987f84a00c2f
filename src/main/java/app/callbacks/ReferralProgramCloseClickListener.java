/*
 * On a tap, posts the ShareReferral event to the referral program view model. In
 * ReferralProgramObserver.onValue, that event opens the main screen and finishes the referral
 * activity.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.ReferralProgramActivity;
import com.almeren.client.viewmodels.ReferralProgramViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralProgramCloseClickListener implements View.OnClickListener {
    public final ReferralProgramActivity activity;

    @Override
    public final void onClick(View view) {
        ReferralProgramActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // postValue hands the event to the main thread to be delivered later. If several values
        // are posted before delivery, only the last one reaches observers.
        activity.getViewModel().events.postValue(ReferralProgramViewModel.ReferralProgramEvent.ShareReferral.INSTANCE);
    }

    public ReferralProgramCloseClickListener(ReferralProgramActivity activity) {
        this.activity = activity;
    }
}
