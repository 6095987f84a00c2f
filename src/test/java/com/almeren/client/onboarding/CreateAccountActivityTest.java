package com.almeren.client.onboarding;

import static com.almeren.client.onboarding.OnboardingTest.createWithGermany;
import static com.almeren.client.onboarding.OnboardingTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StubBackend;
import com.almeren.client.activities.CreateAccountActivity;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        createWithGermany(screen, screen.getViewModel(), email);
        assertTrue(screen.isFinishing());
    }
}
