package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.ChangePasswordActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Change password: an empty or wrong current password is refused; the right one sends the new password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class ChangePasswordTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void emptyOrWrongCurrentPasswordIsRefusedAndTheRightOneChangesItOnTheServer() throws Exception {
        // The log-in keeps the password it signed in with; the signed-in install's is secret-1.
        ApplicationProvider.getApplicationContext().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                .putString("LAST_CACHED_SUBJECT_PASSWORD", "secret-1").commit();
        SignedIn.start();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("newsecret-2");
        screen.findViewById(R.id.btnSubmit).performClick();
        StartTest.await(() -> ((TextInputLayout) screen.findViewById(R.id.layoutCurrentPassword)).getError() != null);
        assertEquals(screen.getString(R.string.change_password_empty_current_password),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.layoutCurrentPassword)).getError()));

        ((EditText) screen.findViewById(R.id.etCurrentPassword)).setText("wrong-1");
        screen.findViewById(R.id.btnSubmit).performClick();
        StartTest.await(() -> !String.valueOf(((TextInputLayout) screen.findViewById(R.id.layoutCurrentPassword)).getError())
                .equals(screen.getString(R.string.change_password_empty_current_password)));
        assertEquals(screen.getString(R.string.change_password_incorrect_current_password),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.layoutCurrentPassword)).getError()));

        ((EditText) screen.findViewById(R.id.etCurrentPassword)).setText("secret-1");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue("the success message shows",
                StartTest.await(() -> screen.getSupportFragmentManager().findFragmentByTag("info_dialog") != null));
        String email = URLEncoder.encode(SignedIn.serverUser().get("email").getAsString(), StandardCharsets.UTF_8);
        assertTrue("the new password logs in", SignedIn.api("POST", "private/initiatemultifactorlogin",
                "username=" + email + "&password=newsecret-2").getAsJsonObject().has("flowId"));
    }
}
