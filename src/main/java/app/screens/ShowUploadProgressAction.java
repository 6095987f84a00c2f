/*
 * RxJava Action that creates and shows a progress dialog with the upload message and stores it on
 * the fragment, where DismissPhotoDialogAction later dismisses it and clears the field.
 */
package app.screens;

import android.app.ProgressDialog;

import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.velrevel.client.panel.R;

import io.reactivex.rxjava3.functions.Action;

public final class ShowUploadProgressAction implements Action {
    public final UserProfilePhotoFragment fragment;

    @Override
    public final void run() {
        UserProfilePhotoFragment photoDialogFragment = fragment;

        ProgressDialog dialog = new ProgressDialog(photoDialogFragment.getContext());
        String message = photoDialogFragment.getString(R.string.photo_upload_progress_message);
        dialog.setMessage(message);
        // The back button can cancel the dialog, but touches outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        photoDialogFragment.progressDialog = dialog;
        dialog.show();
    }

    public ShowUploadProgressAction(UserProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }
}
