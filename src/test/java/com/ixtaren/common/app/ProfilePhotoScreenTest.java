package com.ixtaren.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.ixtaren.common.app.support.BaseApplication;
import com.ixtaren.lib.types.User;
import com.sun.net.httpserver.HttpServer;
import com.velrevel.client.panel.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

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

    /** The app base that the REST client's code reaches through getInstance(). */
    public static class PhotoTestApp extends BaseApplication {
        @Override
        public void initDependencies() {
        }

        @Override
        public boolean shouldEnableLogging() {
            return false;
        }

        @Override
        public void initLibraries() {
        }
    }

    @Test
    public void ownPhotoIsReplacedByOneFromTheLibrary() {
        Activity activity = openScreenAndPick(Uri.parse("content://media/external/images/media/7"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llConfirmContainer).getVisibility());
    }

    @Test
    @Config(application = PhotoTestApp.class)
    public void savedPhotoIsUploadedAndTheScreenEndsOk() throws Exception {
        AtomicReference<String> upload = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/users/self/update", exchange -> {
            upload.set(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            byte[] body = "{\"meta\":{},\"response\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("rest_client.base_url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v2/");
        try {
            Uri picked = Uri.parse("content://media/external/images/media/8");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            Application app = ApplicationProvider.getApplicationContext();
            shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
            Activity activity = openScreenAndPick(picked);

            activity.findViewById(R.id.btnSave).performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(upload.get().startsWith("POST "));
            assertTrue(upload.get().contains("name=\"photo\""));
        } finally {
            System.clearProperty("rest_client.base_url");
            server.stop(0);
        }
    }

    private static Activity openScreenAndPick(Uri picked) {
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
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return activity;
    }
}
