/*
 * Click handler for a confirm dialog's dismiss action: it calls the fragment's dismiss listener,
 * if one is set, with the fragment's dialog, then dismisses the fragment.
 */
package app.forgotpassword;

import android.content.DialogInterface;
import android.view.View;

import dialogs.ConfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;

    @Override public final void onClick(View it) {
        ConfirmDialogFragment dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        DialogInterface.OnDismissListener listener = dialogFragment.mOnDismissListener;
        // The dismiss listener is optional; with none set the click just dismisses.
        if (listener != null) {
            listener.onDismiss(dialogFragment.getDialog());
        }
        dialogFragment.dismiss();
    }

    public DismissClickListener(ConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }
}
