/*
 * Click handler for a confirm dialog's cancel action: it first calls the fragment's cancel
 * listener, if one is set, with the fragment's dialog, then dismisses the fragment.
 */
package app.forgotpassword;

import android.content.DialogInterface;
import android.view.View;

import dialogs.ConfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;

    @Override public final void onClick(View it) {
        ConfirmDialogFragment dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        DialogInterface.OnCancelListener listener = dialogFragment.mOnCancelListener;
        // The cancel listener is optional; with none set the click only dismisses.
        if (listener != null) {
            listener.onCancel(dialogFragment.getDialog());
        }
        dialogFragment.dismiss();
    }

    public CancelClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }
}
