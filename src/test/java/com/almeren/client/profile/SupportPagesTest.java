package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.WebViewActivity;
import com.almeren.client.activities.settings.AboutActivity;
import com.almeren.client.activities.settings.LicensesActivity;
import com.almeren.client.activities.settings.SettingsActivity;
import com.almeren.client.fragments.settings.SupportFragment;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Support, reached from my account: about, the licences and a help page open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class SupportPagesTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void aboutLicencesAndFaqOpen() throws Exception {
        SignedIn.start();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat account = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        account.findPreference("support").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SupportFragment support = (SupportFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        support.findPreference("about").performClick();
        AppCompatActivity about = open(settings, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().length() > 0);

        support.findPreference("licenses").performClick();
        AppCompatActivity licenses = open(settings, LicensesActivity.class);
        TextView text = licenses.findViewById(R.id.tvLicenses);
        assertTrue("the licences show", StartTest.await(() -> text.getText().length() > 0));

        support.findPreference("faq").performClick();
        AppCompatActivity faq = open(settings, WebViewActivity.class);
        WebView web = (WebView) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(faq.getString(R.string.url_faq), shadowOf(web).getLastLoadedUrl());
    }

    /** Starts the activity that the settings screen asked for, which must be of the given class. */
    private static AppCompatActivity open(AppCompatActivity from, Class<? extends AppCompatActivity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
