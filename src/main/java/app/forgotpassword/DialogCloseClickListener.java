/*
 * Click handler that closes the forgot-password dialog by dismissing its fragment, with no
 * listener callbacks and no use of the clicked view.
 */
package app.forgotpassword;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.almeren.client.fragments.dialog.ForgotPasswordDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final ForgotPasswordDialogFragment fragment;

    @Override public final void onClick(View it) {
        DialogFragment dialogFragment = this.fragment;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }

    public DialogCloseClickListener(ForgotPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }
}
