/*
 * RxJava Action that dismisses the photo fragment's progress dialog if there is one and then nulls
 * the field, so running it twice, or before any dialog was shown, does nothing further.
 */
package app.screens;

import android.app.Dialog;

import com.ixtaren.common.app.UserProfilePhotoFragment;

import io.reactivex.rxjava3.functions.Action;

public final class DismissPhotoDialogAction implements Action {
    public final UserProfilePhotoFragment fragment;

    @Override
    public final void run() {
        UserProfilePhotoFragment photoDialogFragment = fragment;

        Dialog dialog = photoDialogFragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        photoDialogFragment.progressDialog = null;
    }

    public DismissPhotoDialogAction(UserProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }
}
