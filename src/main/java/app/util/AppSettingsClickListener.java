/*
 * Opens the system app-details settings screen for this app when a view is clicked. It launches
 * the screen from the stored fragment with the stored request code, so the result returns to that
 * fragment's onActivityResult under that code.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsClickListener implements View.OnClickListener {
    public final int requestCode;
    public final Fragment this_openAppSettings;

    public AppSettingsClickListener(Fragment fragment, int requestCode) {
        this.this_openAppSettings = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.this_openAppSettings;
        int requestCode = this.requestCode;
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        // requireContext throws if the fragment is not attached, so a click after detachment fails
        // here instead of launching anything.
        Context context = fragment.requireContext();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
    }
}
