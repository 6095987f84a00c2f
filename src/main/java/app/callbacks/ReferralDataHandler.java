/*
 * The owner object serves two roles. As an Rx Consumer, it forwards the received Throwable to a
 * PanelUserManager callback's onError. As a value callback, it shows a referral error state's
 * message as a toast on the referral screen. The owner must be of the type that the method used
 * casts to, or a ClassCastException follows.
 */
package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.activities.ReferralActivity;
import com.almeren.client.util.PanelUserManager;
import com.almeren.client.viewmodels.ReferralViewModel;

import app.tracking.ValueCallback;
import app.ui.ToastUtils;

public final class ReferralDataHandler implements ValueCallback, Consumer {
    public final Object owner;

    public ReferralDataHandler(Object obj) {
        this.owner = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        Object obj2 = this.owner;
        ((PanelUserManager.PanelUserCallback) obj2).onError((Throwable) obj);
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        ReferralActivity referralActivity = (ReferralActivity) this.owner;
        ReferralViewModel.ReferralErrorState errorState = (ReferralViewModel.ReferralErrorState) obj;
        // Each error state carries its own messageRes, so the error type decides the toast text.
        ToastUtils.showToast(referralActivity, errorState.messageRes);
    }
}
