package com.ixtaren.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.ixtaren.lib.types.User;
import com.velrevel.client.panel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The profile photo screen in the shell activity: pick a new photo from the library and preview it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfilePhotoScreenTest {

    @Test
    public void ownPhotoIsReplacedByOneFromTheLibrary() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        User user = new User();
        user.relationship = "self";
        Intent intent = new Intent(app, FragmentShellActivity.class)
                .putExtra(FragmentShellActivity.fragmentExtra, UserProfilePhotoFragment.class.getName())
                .putExtra(FragmentShellActivity.themeIdExtra, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
                .putExtra(UserProfilePhotoFragment.Companion.getINTENT_EXTRA_USER(), user);
        ActivityController<FragmentShellActivity> controller = Robolectric.buildActivity(FragmentShellActivity.class, intent).setup();
        Activity activity = controller.get();

        View change = activity.findViewById(R.id.ivChangePhoto);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llConfirmContainer).getVisibility());

        change.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llConfirmContainer).getVisibility());
    }
}
