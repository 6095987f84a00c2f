package com.almeren.client.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.almeren.client.MainApplication;
import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.MFACodeVerificationActivity;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.OnboardingActivity;
import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.almeren.client.fragments.onboarding.OnboardingDOBFragment;
import com.almeren.client.fragments.onboarding.OnboardingFinalFragment;
import com.almeren.client.fragments.onboarding.OnboardingHomeFragment;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.velrevel.client.panel.R;

import java.util.function.BooleanSupplier;

import app.tracking.AccountStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Onboarding of a new install, through the program's own Application against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void newUserStepsThroughToTheHomeScreen() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        await(() -> step(onboarding) instanceof OnboardingHomeFragment);
        // "Log in" opens the log-in screen above onboarding.
        onboarding.findViewById(R.id.tvLogIn).performClick();
        await(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        shadowOf(onboarding).getNextStartedActivityForResult();
        onboarding.findViewById(R.id.btnClaimPoints).performClick();
        await(() -> step(onboarding) instanceof OnboardingDOBFragment);

        // An underage date shows the underage dialog, whose dismissal goes back to Home.
        pickDate(onboarding, "01/15/2015");
        onboarding.findViewById(R.id.btnNext).performClick();
        await(() -> dialog(onboarding) != null);
        Dialog underage = dialog(onboarding).getDialog();
        assertEquals(onboarding.getString(R.string.onboarding_dob_underage_message),
                ((TextView) underage.findViewById(android.R.id.message)).getText().toString());
        underage.dismiss();
        await(() -> step(onboarding) instanceof OnboardingHomeFragment);

        onboarding.findViewById(R.id.btnClaimPoints).performClick();
        await(() -> step(onboarding) instanceof OnboardingDOBFragment);
        pickDate(onboarding, "01/15/2000");
        onboarding.findViewById(R.id.btnNext).performClick();
        await(() -> step(onboarding) instanceof OnboardingCreateAccountFragment);

        // An empty e-mail shows the field's message.
        onboarding.findViewById(R.id.checkBoxEULA).performClick();
        onboarding.findViewById(R.id.btnCreateAccount).performClick();
        idle();
        assertEquals(onboarding.getString(R.string.invalid_email),
                String.valueOf(((TextInputLayout) onboarding.findViewById(R.id.layoutEmail)).getError()));

        signUp(onboarding);
        await(() -> step(onboarding) instanceof OnboardingReferralFragment);
        onboarding.findViewById(R.id.btnNotReferred).performClick();
        await(() -> step(onboarding) instanceof OnboardingFinalFragment);
        onboarding.findViewById(R.id.btnFinalOnboarding).performClick();
        await(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        assertTrue(onboarding.getSharedPreferences(onboarding.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("eula_completed", false));
    }

    @Test
    @Config(application = Device.class)
    public void referralCodeOfAnotherAccountIsRecorded() throws Exception {
        String referrer = StubBackend.signUp("ref" + System.nanoTime() + "@example.com", "secret-12").get("access_token").getAsString();
        String code = StubBackend.call(referrer, "GET", "rewards/referrals/code", null).getAsJsonObject().get("referralCode").getAsString();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Home and the date of birth are the first test's path; the referral rests on the sign-up.
        onboarding.getViewModel().advance();
        onboarding.getViewModel().advance();
        await(() -> step(onboarding) instanceof OnboardingCreateAccountFragment);
        signUp(onboarding);
        await(() -> step(onboarding) instanceof OnboardingReferralFragment);

        // An unknown code shows the field's message.
        type(onboarding, R.id.etReferralCode, "NOSUCHCODE");
        onboarding.findViewById(R.id.btnNext).performClick();
        TextInputLayout field = onboarding.findViewById(R.id.layoutReferralCode);
        await(() -> field.getError() != null);
        assertEquals(onboarding.getString(R.string.onboarding_referral_invalid_code), String.valueOf(field.getError()));

        type(onboarding, R.id.etReferralCode, code);
        onboarding.findViewById(R.id.btnNext).performClick();
        await(() -> step(onboarding) instanceof OnboardingFinalFragment);
        idle();
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.layoutSuccessfulReferral).getVisibility());
        assertEquals(1, StubBackend.call(referrer, "GET", "rewards/referrals/list", null).getAsJsonObject().get("numReferrals").getAsInt());
    }

    /** The underage dialog keeps its title and message when the screen is recreated (rotation). */
    @Test
    public void underageDialogKeepsItsTextWhenRecreated() {
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity onboarding = controller.get();
        await(() -> step(onboarding) instanceof OnboardingHomeFragment);
        onboarding.findViewById(R.id.btnClaimPoints).performClick();
        await(() -> step(onboarding) instanceof OnboardingDOBFragment);
        pickDate(onboarding, "01/15/2015");
        onboarding.findViewById(R.id.btnNext).performClick();
        await(() -> dialog(onboarding) != null);

        OnboardingActivity recreated = controller.recreate().get();
        await(() -> dialog(recreated) != null && dialog(recreated).getDialog() != null);
        Dialog underage = dialog(recreated).getDialog();
        assertEquals(recreated.getString(R.string.onboarding_dob_underage_title),
                ((TextView) underage.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(recreated.getString(R.string.onboarding_dob_underage_message),
                ((TextView) underage.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * The program on a device with its ANDROID_ID, which Robolectric leaves unset and the
     * integrity request hashes.
     */
    public static class Device extends MainApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "device" + System.nanoTime());
        }
    }


    /** Signs up on the create-account step, with the code that the stub server e-mailed. */
    static void signUp(OnboardingActivity onboarding) {
        String email = "ann" + System.nanoTime() + "@example.com";
        type(onboarding, R.id.etFirstName, "Ann");
        type(onboarding, R.id.etLastName, "Lee");
        type(onboarding, R.id.etPassword, "secret-12");
        type(onboarding, R.id.etEmail, email);
        ((CheckBox) onboarding.findViewById(R.id.checkBoxEULA)).setChecked(true);
        createWithGermany(onboarding, ((OnboardingCreateAccountFragment) step(onboarding)).getCreateAccountViewModel(), email);
        assertTrue("the sign-up recorded the log-in time", onboarding.getSharedPreferences(onboarding.getPackageName() + "_preferences",
                Context.MODE_PRIVATE).getLong("user_initial_login_time", 0) > 0);
    }

    /**
     * Picks Germany among the country suggestions and checks that the form took it (the field, the
     * form's country, its opt-in row, "Create" enabled), then creates the account with the code that
     * the stub server e-mailed; the code screen's result is handed back to the form's screen.
     */
    static void createWithGermany(Activity activity, CreateAccountViewModel form, String email) {
        pickCountry(activity, "Germ", "Germany");
        idle();
        assertEquals("Germany", ((TextView) activity.findViewById(R.id.etCountry)).getText().toString());
        assertEquals("DE", form.selectedCountry.getValue().getCode());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEmailNotifications).getVisibility());
        assertTrue(activity.findViewById(R.id.btnCreateAccount).isEnabled());
        activity.findViewById(R.id.btnCreateAccount).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult codeScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, codeScreen.requestCode);

        MFACodeVerificationActivity mfa = Robolectric.buildActivity(MFACodeVerificationActivity.class, codeScreen.intent).setup().get();
        type(mfa, R.id.etVerificationCode, StubBackend.server().lastMfaCode(email));
        mfa.findViewById(R.id.btnVerify).performClick();
        await(mfa::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).getResultCode());
        shadowOf(activity).receiveResult(codeScreen.intent, shadowOf(mfa).getResultCode(), null);
    }

    static Fragment step(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static DialogFragment dialog(OnboardingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Picks the date in the date of birth's picker, typed in the picker's text mode. */
    static void pickDate(OnboardingActivity activity, String date) {
        activity.findViewById(R.id.etAge).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("AgePicker") != null);
        Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AgePicker")).getDialog();
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText().setText(date);
        idle();
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /**
     * Types into the country field and clicks the named country among the suggestions once they
     * are filtered.
     */
    static void pickCountry(Activity activity, String typed, String country) {
        AutoCompleteTextView field = activity.findViewById(R.id.etCountry);
        field.setText(typed);
        await(() -> {
            for (int i = 0; i < field.getAdapter().getCount(); i++) {
                if (!field.getAdapter().getItem(i).toString().contains(typed)) {
                    return false;
                }
            }
            return true;
        });
        field.showDropDown();
        idle();
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (country.equals(field.getAdapter().getItem(i).toString())) {
                field.setListSelection(i);
            }
        }
        idle();
        field.performCompletion();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or about ten seconds pass. */
    static void await(BooleanSupplier condition) {
        StartTest.await(condition);
    }
}
