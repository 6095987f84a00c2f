/*
 * Handles a choice in a photo-source dialog. Item 0 starts taking a photo, item 1 opens library
 * selection, and any other index, including negative button codes, does nothing.
 */
package app.util;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.ixtaren.common.util.PhotoHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoDialogListener implements DialogInterface.OnClickListener {
    public final PhotoHelper photoHelper;
    public final Fragment fragment;

    public PhotoDialogListener(PhotoHelper photoHelper2, Fragment fragment2) {
        this.photoHelper = photoHelper2;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PhotoHelper photoHelper = this.photoHelper;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(photoHelper, "");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        if (which != 0) {
            if (which == 1) {
                photoHelper.goToSelectPhotoFromLibrary(fragment);
            }
        } else {
            // getContext returns null for a detached fragment, and that value is passed on
            // unchanged.
            photoHelper.goToTakePhoto(fragment.getContext(), fragment);
        }
    }
}
