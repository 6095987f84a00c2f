package com.almeren.client.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.settings.SettingsActivity;
import com.ixtaren.movement.MovementSdk;
import com.velrevel.client.panel.R;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The privacy center's location switch follows the location permission, and the location SDK
 * follows the switch; with it granted, a tap sends the user to the system's app settings, the only
 * place that can take it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class PrivacySwitchTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void switchFollowsThePermissionAndOpensAppSettings() throws Exception {
        SignedIn.start();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("privacy_center").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat privacy = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        SwitchPreferenceCompat location = privacy.findPreference("location_services");
        assertFalse(location.isChecked());
        assertEquals(settings.getString(R.string.privacy_center_update), String.valueOf(location.getSummary()));
        assertFalse(MovementSdk.isEnabled());

        settings.getSharedPreferences("global_preferences", Context.MODE_PRIVATE).edit()
                .putInt("age_from_onboarding", 30).commit();

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller.pause().resume();
        assertTrue(location.isChecked());
        assertTrue("the SDK starts with the permission", MovementSdk.isEnabled());

        location.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(settings).getNextStartedActivity();
        } while (next != null && !Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
        assertEquals("package:" + settings.getPackageName(), String.valueOf(next.getData()));

        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller.pause().resume();
        assertFalse(location.isChecked());
        assertFalse("the SDK stops once the permission is taken back", MovementSdk.isEnabled());
    }
}
