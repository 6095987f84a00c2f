package com.almeren.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.home.HomeScreenTest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrevel.client.panel.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adapters.ApiCallAdapterFactory;
import app.tracking.AccountStore;
import app.tracking.LocalTokenCache;
import converter.GsonConverterFactory;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import stubs.server.StubServer;

/**
 * Log in: the form, then the code the stub server "e-mailed", lands on the home screen with the
 * member loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginTest {
    /** The app reads the API's base URL when it starts, so the stub server runs before that. */
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    /** The API answers on OkHttp's threads: wait for them, then run what they posted. */
    private static void settle() {
        StartTest.await(() -> false, 2_000);
    }

    @Test
    public void logInThroughTheCodeToHome() throws Exception {
        StubServer stub = StubBackend.server();
        StubBackend.signUp("sam.legacy@example.com", "secret123");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("sam.legacy@example.com");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(login.getString(R.string.empty_password),
                ((TextInputLayout) login.findViewById(R.id.layoutPassword)).getError());

        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        login.findViewById(R.id.btnSubmit).performClick();
        settle();
        Intent codeScreen = shadowOf(login).getNextStartedActivity();
        assertEquals(MFACodeVerificationActivity.class.getName(),
                codeScreen.getComponent().getClassName());

        MFACodeVerificationActivity mfa = Robolectric
                .buildActivity(MFACodeVerificationActivity.class, codeScreen).setup().get();
        String firstCode = stub.lastMfaCode("sam.legacy@example.com");
        String wrongCode = firstCode.equals("000000") ? "111111" : "000000";
        ((EditText) mfa.findViewById(R.id.etVerificationCode)).setText(wrongCode);
        mfa.findViewById(R.id.btnVerify).performClick();
        settle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(mfa.getString(R.string.login_error),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());

        mfa.findViewById(R.id.tvResendCode).performClick();
        settle();
        assertEquals(mfa.getString(R.string.mfa_code_sent), ShadowToast.getTextOfLatestToast());
        String newCode = stub.lastMfaCode("sam.legacy@example.com");
        assertNotEquals(firstCode, newCode);

        ((EditText) mfa.findViewById(R.id.etVerificationCode)).setText(newCode);
        mfa.findViewById(R.id.btnVerify).performClick();
        settle();
        Intent home = shadowOf(mfa).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(mfa.isFinishing());
        assertTrue(new LocalTokenCache(mfa).isRegistered());
        // The account has a legacy member's e-mail: the token kept carries its conflict.
        assertEquals("CONFLICT", new LocalTokenCache(mfa).getCachedPtok().getStatus());
        assertEquals("sam.legacy@example.com", AccountStore.getInstance().loadAccount().getEmail());
        assertTrue("the log-in time is kept", mfa.getSharedPreferences(mfa.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getLong("user_initial_login_time", 0) > 0);
        // The member was loaded, so home shows the featured prizes as after a sign-up.
        StartTest.createProviders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(StartTest.await(() -> HomeScreenTest.FEATURED.equals(HomeScreenTest.featured(main))));
    }

    /** The log-in and the sign-up send the password in the form body, never in the URL. */
    @Test
    public void thePasswordGoesInTheBodyNotTheUrl() {
        List<Request> sent = new CopyOnWriteArrayList<>();
        FoursquareApi api = new Retrofit.Builder().baseUrl(StubBackend.server().baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .build().create(FoursquareApi.class);
        api.initiateMFALogin("pat@example.com", "secret123").ignoreElement().onErrorComplete().blockingAwait();
        api.addUser("000000", "flow", "secret123", "Pat", "Lee", "pat@example.com", false, 1, 1, 2000)
                .ignoreElement().onErrorComplete().blockingAwait();

        assertEquals(2, sent.size());
        for (Request request : sent) {
            assertNull(request.url().queryParameter("password"));
            assertEquals("secret123", ((FormBody) request.body()).value(0));
        }
    }
}
