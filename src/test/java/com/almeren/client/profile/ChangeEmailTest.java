package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.settings.ChangeEmailActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Change e-mail: the code that the stub server sent to the new address moves the account there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class ChangeEmailTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void codeFromTheServerChangesTheEmail() throws Exception {
        SignedIn.start();
        String email = "moved" + System.nanoTime() + "@example.com";
        ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        screen.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult[] verify = new ShadowActivity.IntentForResult[1];
        // Activities started before (the home screen) are passed over.
        assertTrue("the code screen opens", StartTest.await(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(MFACodeVerificationActivity.class.getName())) {
                verify[0] = next;
            }
            return verify[0] != null;
        }));
        assertEquals(ChangeEmailActivity.REQUEST_VERIFY, verify[0].requestCode);

        MFACodeVerificationActivity code = Robolectric.buildActivity(MFACodeVerificationActivity.class, verify[0].intent).setup().get();
        ((EditText) code.findViewById(R.id.etVerificationCode)).setText(StubBackend.server().lastMfaCode(email));
        code.findViewById(R.id.btnVerify).performClick();
        assertTrue("the code screen closes", StartTest.await(code::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertEquals(email, SignedIn.serverUser().get("email").getAsString());

        shadow.receiveResult(verify[0].intent, Activity.RESULT_OK, new Intent());
        assertTrue("the new e-mail shows", StartTest.await(() -> !screen.getSupportFragmentManager().getFragments().isEmpty()));
        assertEquals(screen.getString(R.string.change_email_success, email),
                screen.getSupportFragmentManager().getFragments().get(0).getArguments().getString("MESSAGE"));
    }
}
