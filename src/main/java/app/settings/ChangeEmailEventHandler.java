/*
 * Serves two roles depending on the owner it is given. As a ValueCallback it reacts to
 * change-email events on the activity: it shows a progress dialog while loading, or opens MFA code
 * verification. As an RxJava Consumer it marks an MFA view model's verification as failed. Only
 * the method that matches the owner's type may be called, because each method casts owner
 * differently.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Consumer;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.internal.ads.ul;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.settings.ChangeEmailActivity;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;

import app.tracking.ValueCallback;

public final class ChangeEmailEventHandler implements ValueCallback, Consumer {

    public final Object owner;

    public ChangeEmailEventHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) {
        ChangeEmailActivity activity = (ChangeEmailActivity) owner;
        ChangeEmailViewModel.ChangeEmailEvent event = (ChangeEmailViewModel.ChangeEmailEvent) value;
        // Any dialog left from an earlier event is dismissed first, so a repeated Loading does not
        // leave an older dialog on screen.
        Dialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (event instanceof ChangeEmailViewModel.ChangeEmailEvent.Loading) {
            activity.progressDialog = ul.d(activity);
        } else if (event instanceof ChangeEmailViewModel.ChangeEmailEvent.ChangeEmailEventStartVerificationMfa) {
            // The event's verify value is passed to the verification screen as its mode extra.
            Intent intent = new Intent(activity, MFACodeVerificationActivity.class);
            intent.putExtra("MFACodeVerificationActivity.EXTRA_MODE",
                    ((ChangeEmailViewModel.ChangeEmailEvent.ChangeEmailEventStartVerificationMfa) event).getVerify());
            // The outcome comes back to the activity's onActivityResult with request code 2.
            activity.startActivityForResult(intent, 2);
        }
    }

    @Override
    public final void accept(Object throwable) {
        // With an MFA view model owner, any value sets MFAEventFailed through setValue, so this
        // must be delivered on the main thread.
        MFACodeVerificationViewModel viewModel = (MFACodeVerificationViewModel) owner;
        viewModel.events.setValue(MFACodeVerificationViewModel.MFAEvent.MFAEventFailed.INSTANCE);
    }
}
