package com.almeren.client.onboarding;

import static com.almeren.client.onboarding.OnboardingTest.await;
import static com.almeren.client.onboarding.OnboardingTest.idle;
import static com.almeren.client.onboarding.OnboardingTest.pickCountry;
import static com.almeren.client.onboarding.OnboardingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StubBackend;
import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The create-account screen of its own, as the home screen opens it before a check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountActivityTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void accountIsCreatedWithTheMailedCode() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), CreateAccountActivity.class)
                .putExtra("create_account_check_in", true);
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class, open).setup().get();
        assertEquals(screen.getString(R.string.create_account_title), ((TextView) screen.findViewById(R.id.tvCreateAccount)).getText().toString());

        String email = "bo" + System.nanoTime() + "@example.com";
        type(screen, R.id.etFirstName, "Bo");
        type(screen, R.id.etLastName, "Ray");
        type(screen, R.id.etEmail, email);
        type(screen, R.id.etPassword, "secret-12");
        assertNull("no licence box on this screen", screen.findViewById(R.id.checkBoxEULA));
        pickCountry(screen, "Germ", "Germany");
        idle();
        // The form's country and its opt-in row are the suggestion's, and the form is complete.
        assertEquals("DE", screen.getViewModel().selectedCountry.getValue().getCode());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmailNotifications).getVisibility());
        assertTrue(screen.findViewById(R.id.btnCreateAccount).isEnabled());
        screen.findViewById(R.id.btnCreateAccount).performClick();

        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult codeScreen = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, codeScreen.requestCode);
        MFACodeVerificationActivity mfa = Robolectric.buildActivity(MFACodeVerificationActivity.class, codeScreen.intent).setup().get();
        type(mfa, R.id.etVerificationCode, StubBackend.server().lastMfaCode(email));
        mfa.findViewById(R.id.btnVerify).performClick();
        await(mfa::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).getResultCode());
        shadowOf(screen).receiveResult(codeScreen.intent, shadowOf(mfa).getResultCode(), null);
        assertTrue(screen.isFinishing());
    }
}
