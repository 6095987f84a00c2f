package app.screens;

import android.app.Dialog;

import com.ixtaren.common.app.UserProfilePhotoFragment;

import rx.functions.Action0;

public final class DismissPhotoDialogAction implements Action0 {
    public final UserProfilePhotoFragment fragment;

    @Override
    public final void call() {
        UserProfilePhotoFragment photoDialogFragment = fragment;

        Dialog dialog = photoDialogFragment.progressDialog;
        // The dialog may already be gone; the field is cleared either way so a later show starts
        // fresh.
        if (dialog != null) {
            dialog.dismiss();
        }

        photoDialogFragment.progressDialog = null;
    }

    public DismissPhotoDialogAction(UserProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }
}
