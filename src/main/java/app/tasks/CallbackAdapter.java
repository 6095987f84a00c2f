/*
 * Adapts one stored target object to three callback interfaces, and each callback casts that
 * target to a different type, so an instance only works through the interface matching what it was
 * built with. accept passes an MFA setup result to a verification view model. onValue drives the
 * change-password screen's progress dialog and its success dialog. then turns an instance-id
 * response Bundle into a token string or an IOException.
 */
package app.tasks;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.settings.ChangePasswordActivity;
import com.almeren.client.model.InitialMFA;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel;
import com.velrevel.client.panel.R;

import consumers.ErrorConsumer;
import dialogs.ConfirmDialogFragment;
import app.settings.ChangePasswordDismissListener;
import app.tracking.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

public final class CallbackAdapter implements Continuation, ValueCallback, ErrorConsumer {
    /**
     * Held untyped, so its real type must match the callback invoked, or the cast at the start of
     * that method throws ClassCastException.
     */
    public final Object target;
    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        MFACodeVerificationViewModel mFACodeVerificationViewModel = (MFACodeVerificationViewModel) this.target;
        InitialMFA initialMFA = (InitialMFA) obj;
        Intrinsics.checkNotNullParameter(mFACodeVerificationViewModel, "this$0");
        MFACodeVerificationActivity.Mode modeAccess = mFACodeVerificationViewModel.mode;
        // The flow id is only recorded when a mode is set; the submit command is sent either way,
        // posted because the answer comes on the network thread.
        if (modeAccess != null) {
            modeAccess.setFlowId(initialMFA.getFlowId());
        }
        mFACodeVerificationViewModel.commands.postValue(MFACodeVerificationViewModel.MFACommand.MFACommandSubmit.INSTANCE);
    }

    @Override
    public final void onValue(Object obj) {
        ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
        ChangePasswordViewModel.ChangePasswordEvent event = (ChangePasswordViewModel.ChangePasswordEvent) obj;
        int i = ChangePasswordActivity.requestCode;
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        // Any dialog left from an earlier event is dismissed first, so a Loading event replaces it
        // rather than stacking a second one, and any other event just closes it.
        Dialog dialog = changePasswordActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (event instanceof ChangePasswordViewModel.ChangePasswordEvent.Loading) {
            // Kept on the activity so the next event can dismiss it.
            changePasswordActivity.progressDialog = ul.d(changePasswordActivity);
        } else if (event instanceof ChangePasswordViewModel.ChangePasswordResult.ChangePasswordResultSuccess) {
            ((TextInputLayout) changePasswordActivity.getCachedView(R.id.layoutCurrentPassword)).setError(null);
            ((TextInputLayout) changePasswordActivity.getCachedView(R.id.layoutNewPassword)).setError(null);
            // Reached on success after both password fields have had their errors cleared;
            // checkNotNullExpressionValue throws if getString returned null.
            String string = changePasswordActivity.getString(R.string.account_updated);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_updated)");
            String string2 = changePasswordActivity.getString(R.string.change_password_password_updated);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.chang…assword_password_updated)");
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.Companion.newInstance(string, string2);
            // Pressing OK hands control to ChangePasswordDismissListener with this activity.
            dialogFragment.setPositiveButton(android.R.string.ok, new ChangePasswordDismissListener(changePasswordActivity));
            // The dialog is added to the activity's fragment manager under the tag info_dialog.
            dialogFragment.show(changePasswordActivity.getSupportFragmentManager(), "info_dialog");
        }
    }

    @Override
    public final Object then(Task taskResult) throws Exception {
        Objects.requireNonNull((InstanceIdClient) this.target);
        // getResult rethrows a failure of type IOException as is; a task failed with another
        // exception surfaces as RuntimeExecutionException instead.
        Bundle bundle = (Bundle) ((Task<?>) taskResult).getResult(IOException.class);
        if (bundle != null) {
            // Key order decides the result: registration_id first, then unregistered, and error is
            // read only when both are absent, so a Bundle holding only unregistered=x returns x.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // RST maps to INSTANCE_ID_RESET, a missing error to SERVICE_NOT_AVAILABLE, and
                    // any other error string becomes the exception message unchanged.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (string2 == null) {
                        bundle.toString();
                        new Throwable();
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    } else {
                        throw new IOException(string2);
                    }
                }
            }
            return string;
        }
        // A null Bundle result is reported the same way as a missing error key.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
