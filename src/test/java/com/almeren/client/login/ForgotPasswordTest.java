package com.almeren.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoginActivity;
import com.velrevel.client.panel.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password, opened from the log-in screen: an empty e-mail is refused, a good one reaches
 * the stub server and the dialog says that the e-mail was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForgotPasswordTest {
    /** The app reads the API's base URL when it starts, so the stub server runs before that. */
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @Test
    public void resetEmailReachesTheServer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgotPassword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("forgot_password");

        dialog.requireView().findViewById(R.id.btnReset).performClick();
        assertEquals(login.getString(R.string.forgot_password_error_empty_email),
                ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.requireView().findViewById(R.id.etEmail)).setText("reset@example.com");
        dialog.requireView().findViewById(R.id.btnReset).performClick();
        StartTest.await(() -> login.getString(R.string.forgot_password_email_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login.getString(R.string.forgot_password_email_sent),
                ShadowToast.getTextOfLatestToast());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("forgot_password"));
        assertTrue(StubBackend.server().passwordResetRequests().contains("reset@example.com"));
    }
}
