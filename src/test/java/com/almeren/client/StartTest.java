package com.almeren.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.test.core.app.ApplicationProvider;
import android.content.Intent;
import android.os.Looper;

import com.almeren.client.activities.LoadingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.OnboardingActivity;
import com.google.gson.JsonObject;

import app.tracking.AccountStore;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start: the real Application and launcher activity, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    /** The account store is a process-wide singleton; each test is a new process for it. */
    @Before
    public void providers() {
        createProviders();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void newInstallGoesFromLoadingToOnboarding() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = awaitNextActivity(loading);
        assertNotNull("the loading screen hands on", next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    @Config(application = SignedInInstall.class)
    public void signedInInstallAttachesTheDeviceAndGoesHome() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = awaitNextActivity(loading);
        assertNotNull("the loading screen hands on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the start's device attach reached the server", StubBackend.server().attachedDevices().size() > 0);
    }

    /**
     * Creates the content providers that the manifest declares, as the system does for the app's
     * process (Robolectric creates none by itself).
     */
    public static void createProviders() {
        try {
            Context context = ApplicationProvider.getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the activity starts another one, or about ten seconds pass. */
    public static Intent awaitNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, or about ten seconds pass; whether it holds. */
    public static boolean await(BooleanSupplier condition) {
        return await(condition, 10_000);
    }

    /**
     * The same within the given time. Answers from the servers come on other threads (OkHttp's,
     * the SDK's worker), so the loop lets them run between the looper's turns.
     */
    public static boolean await(BooleanSupplier condition, long millis) {
        for (long i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * An install whose user signed up on the server earlier: the session token and the registered
     * flag are in the app's preferences before the program starts.
     */
    public static class SignedInInstall extends MainApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            try {
                JsonObject tokens = StubBackend.signUp(email(), "secret-1");
                JsonObject ptok = new JsonObject();
                ptok.add("access_token", tokens.get("access_token"));
                // The token's status as the server answered it: CONFLICT for a legacy member's e-mail.
                ptok.add("status", tokens.get("status"));
                base.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
                        .putString("LAST_CACHED_PTOK", ptok.toString())
                        .putLong("LAST_CACHED_PTOK_TIME", System.currentTimeMillis())
                        .putString("IS_REGISTERED", "true")
                        .commit();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The e-mail that signs up: a new one for each install. */
        protected String email() {
            return "start" + System.nanoTime() + "@example.com";
        }
    }

    /** The same for a legacy panel member's e-mail (stub-data.json), whose account is in conflict. */
    public static class LegacyMemberInstall extends SignedInInstall {
        @Override
        protected String email() {
            return "pat.legacy@example.com";
        }
    }
}
