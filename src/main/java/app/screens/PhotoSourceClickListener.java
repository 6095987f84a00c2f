/*
 * Click listener that opens a titled dialog offering two photo sources, taking a photo or choosing
 * one from the library, and hands the chosen index to a PhotoDialogListener built from the
 * fragment's photo helper and the fragment. Nothing is shown when the fragment has no activity.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.util.PhotoDialogListener;
import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.ixtaren.common.util.PhotoHelper;
import com.velrevel.client.panel.R;

import java.util.Objects;

public final class PhotoSourceClickListener implements View.OnClickListener {
    public final UserProfilePhotoFragment fragment;

    @Override
    public final void onClick(View view) {
        UserProfilePhotoFragment fragment = this.fragment;

        PhotoHelper photoFinder = fragment.photoHelper;

        // Throws NullPointerException before any dialog is built if the fragment has no photo
        // helper.
        Objects.requireNonNull(photoFinder);
        FragmentActivity activityFragment = fragment.getActivity();
        if (activityFragment != null) {
            UserProfilePhotoFragment userProfilePhotoFragment = fragment;

            // The order here fixes the indexes the listener receives: 0 for taking a photo, 1 for
            // the library.
            String[] finderItems = new String[]{userProfilePhotoFragment.getString(R.string.select_photo_activity_take_photo), userProfilePhotoFragment.getString(R.string.select_photo_activity_choose_from_library)};

            AlertDialog.Builder dlgInputFinder = new AlertDialog.Builder(activityFragment);
            dlgInputFinder.setTitle(R.string.change_profile_photo);

            CharSequence[] select = finderItems;
            PhotoDialogListener finderListener = new PhotoDialogListener(photoFinder, fragment);
            // The listener receives the item-click indexes.
            dlgInputFinder.setItems(select, finderListener);
            dlgInputFinder.show();
        }
    }

    public PhotoSourceClickListener(UserProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }
}
