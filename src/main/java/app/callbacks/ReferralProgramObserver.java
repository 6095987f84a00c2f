/*
 * Holds one untyped target and serves two roles, chosen by the target's type. accept treats the
 * target as a panel-user load callback: it saves the received user, then reports an error if the
 * user is still in the REGISTERED status and success otherwise. onValue treats the target as the
 * referral program activity and opens the next screen for each referral event. Each instance works
 * only with the method that matches its target.
 */
package app.callbacks;

import android.content.Intent;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.activities.ReferralProgramActivity;
import com.almeren.client.exceptions.NoPanelUserException;
import com.almeren.client.model.PanelUser;
import com.almeren.client.util.PanelUserManager;
import com.almeren.client.viewmodels.ReferralProgramViewModel;

import th.ErrorConsumer;
import kotlin.jvm.internal.Intrinsics;
import app.tracking.ValueCallback;

public final class ReferralProgramObserver implements ValueCallback, ErrorConsumer {
    public final Object target;

    @Override
    public final void accept(Object value) {
        PanelUserManager.UserLoadCallback cache = (PanelUserManager.UserLoadCallback) target;
        PanelUser user = (PanelUser) value;
        Intrinsics.checkNotNullParameter(cache, "this$0");
        // The user is saved before the status check, so even a REGISTERED user ends up stored.
        PanelUserManager.saveUser(user);
        // areEqual handles null, so a null user skips this branch and is passed to onSuccess as
        // null.
        if (user != null && Intrinsics.areEqual(user.getStatus(), "REGISTERED")) {
            cache.onError(new NoPanelUserException("Failed to move panel user out of registered state"));
        } else {
            cache.onSuccess(user);
        }
    }

    @Override
    public final void onValue(Object event) {
        ReferralProgramActivity activity = (ReferralProgramActivity) target;
        ReferralProgramViewModel.ReferralProgramEvent ev = (ReferralProgramViewModel.ReferralProgramEvent) event;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(ev, "it");
        // RedeemPrize opens the referral screen and leaves this activity on the back stack.
        // ShareReferral opens the main screen and finishes this one. Other events are ignored.
        if (ev instanceof ReferralProgramViewModel.ReferralProgramEvent.RedeemPrize) {
            activity.startActivity(new Intent(activity, ReferralActivity.class));
        } else if (ev instanceof ReferralProgramViewModel.ReferralProgramEvent.ShareReferral) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    public ReferralProgramObserver(Object target) {
        this.target = target;
    }
}
