/*
 * Serves two roles through one owner reference. As an RxJava BiFunction it turns a pair of
 * panel-user and profile values into the repository's current user. As a value callback it reacts
 * to MFA commands on the verification activity. The owner's type must match the role in use, or
 * the cast fails.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.model.PanelUser;
import com.almeren.client.model.UserModel;
import com.almeren.client.model.UserProfile;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.velrevel.client.panel.R;
import io.reactivex.rxjava3.functions.BiFunction;
import app.tracking.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MfaFlowHandler implements ValueCallback, BiFunction {

    public final Object owner;

    public MfaFlowHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        UserRepository this$0 = (UserRepository) owner;
        PanelUser panelUser = (PanelUser) t1;
        UserProfile userProfile = (UserProfile) t2;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UserModel user = this$0.getCurrentUser();
        if (user != null) {
            return user;
        } else {
            // Thrown from a BiFunction, this ends the combined stream with an error rather than
            // emitting null.
            throw new Exception("Invalid user");
        }
    }

    @Override
    public final void onValue(Object value) {
        // Every command first closes any open progress dialog, then acts as its branch says.
        MFACodeVerificationActivity this$0 = (MFACodeVerificationActivity) owner;
        MFACodeVerificationViewModel.MFACommand action = (MFACodeVerificationViewModel.MFACommand) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(action, "it");
        if (action instanceof MFACodeVerificationViewModel.MFACommand.MFACommandResend) {
            Dialog dialog = this$0.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this$0.startActivity(new Intent(this$0, MainActivity.class));
            // Finishing after the start removes the verification screen, so back does not return
            // to it.
            this$0.finish();
        } else if (action instanceof MFACodeVerificationViewModel.MFACommand.MFACommandSubmit) {
            Dialog dialog = this$0.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this$0, this$0.getString(R.string.mfa_code_sent), 0).show();
        } else if (action instanceof MFACodeVerificationViewModel.MFACommand.MFACommandCancel) {
            Dialog dialog = this$0.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // -1 is Activity.RESULT_OK, so an activity that started this screen for a result gets
            // RESULT_OK for both cancel and dismiss.
            this$0.setResult(-1);
            this$0.finish();
        } else if (action instanceof MFACodeVerificationViewModel.MFACommand.MFACommandDismiss) {
            Dialog dialog = this$0.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            this$0.setResult(-1);
            this$0.finish();
        }
    }
}
