/*
 * Turns onboarding view model events into actions on an OnboardingActivity and, in a second
 * callback, passes validated list data to a PanelUserManager session. Step events add or swap the
 * fragment in R.id.container. Completion saves preferences, logs analytics and then sets
 * SkipRequested. Other events open screens, handle the progress dialog or expand a bottom sheet,
 * and unmatched event types are ignored.
 */
package com.almeren.client.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.ads.ul;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.util.PanelUserManager;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.velrevel.client.panel.R;

import consumers.ErrorConsumer;

import app.tracking.ValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import validation.EmailValidator;

public final class OnboardingEventObserver implements ValueCallback, ErrorConsumer {
    /**
     * Holds an OnboardingActivity when this instance serves as a ValueCallback, and a
     * PanelUserManager.Session when it serves as an ErrorConsumer; an owner of the wrong type
     * fails with ClassCastException at the cast.
     */
    public final Object owner;

    public OnboardingEventObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object obj) {
        OnboardingActivity activity = (OnboardingActivity) this.owner;
        OnboardingViewModel.OnboardingEvent event = (OnboardingViewModel.OnboardingEvent) obj;

        int zero = OnboardingActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(event, "it");
        // StepStarted adds the step fragment with no animation and no back stack entry, so back
        // navigation does not undo this add.
        if (event instanceof OnboardingViewModel.OnboardingEvent.StepEvent.StepStarted) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.container, activity.createFragment((OnboardingViewModel.OnboardingEvent.StepEvent) event), null);
            transaction.commit();
        } else if (event instanceof OnboardingViewModel.OnboardingEvent.StepEvent.StepAdvanced) {
            FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
            FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
            // The first pair of animations plays on this forward move; the second pair plays when
            // the back stack entry added below is popped, sliding the previous step back in from
            // the left.
            transaction2.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            transaction2.replace(R.id.container, activity.createFragment((OnboardingViewModel.OnboardingEvent.StepEvent) event), null);
            transaction2.addToBackStack(null);
            transaction2.commit();
        } else if (event instanceof OnboardingViewModel.OnboardingEvent.StepEvent.StepRestored) {
            FragmentManager supportFragmentManager3 = activity.getSupportFragmentManager();
            FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
            // StepRestored swaps the step in from the left with no pop animations (0, 0) and
            // records no back stack entry.
            transaction3.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, 0, 0);
            transaction3.replace(R.id.container, activity.createFragment((OnboardingViewModel.OnboardingEvent.StepEvent) event), null);
            transaction3.commit();
        } else {
            if (event instanceof OnboardingViewModel.OnboardingEvent.OnboardingCompleted) {
                OnboardingViewModel model = activity.getViewModel();
                // Each preference is written through its own edit() and apply(): launch_count is
                // reset to 0 and both flags are set to true.
                model.preferencesManager.prefs.edit().putInt("launch_count", 0).apply();
                model.preferencesManager.prefs.edit().putBoolean("eula_completed", true).apply();
                model.preferencesManager.prefs.edit().putBoolean("pref_is_new_user", true).apply();

                boolean hasReferral = !(model.referral == null);
                model.trackingRepository.logEvent(hasReferral ? R.string.analytics_event_account_creation_with_referral : R.string.analytics_event_account_creation, null);
                // Completion ends by setting SkipRequested on the view model's events; the
                // SkipRequested branch here opens MainActivity and finishes this activity.
                model.events.setValue(OnboardingViewModel.OnboardingEvent.SkipRequested.INSTANCE);

            } else if (event instanceof OnboardingViewModel.OnboardingEvent.ShowLogin) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else if (event instanceof OnboardingViewModel.OnboardingEvent.SkipRequested) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else if (event instanceof OnboardingViewModel.OnboardingEvent.ClearRequested) {
                // Keeps the returned dialog in progressDialog so the FindCodeRequested and
                // StartSignupMFA branches can dismiss it later; both branches tolerate a null
                // field.
                activity.progressDialog = ul.d(activity);
            } else if (event instanceof OnboardingViewModel.OnboardingEvent.FindCodeRequested) {
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (event instanceof OnboardingViewModel.OnboardingEvent.ShowBottomSheet) {
                Function0<Unit> showSheet = new OnboardingBottomSheetAction(((OnboardingViewModel.OnboardingEvent.ShowBottomSheet) event).getType(), activity);
                activity.setStatusBarColor(R.color.white_faded);
                // The status bar colour is set before the sheet content is prepared. The fade view
                // is then shown (0 is View.VISIBLE) and the sheet is expanded (3 is
                // STATE_EXPANDED).
                showSheet.invoke();
                View findViewCached = activity.findViewById(R.id.viewActionCardFade);
                Intrinsics.checkNotNullExpressionValue(findViewCached, "viewActionCardFade");
                findViewCached.setVisibility(0);
                BottomSheetBehavior<View> behavior = activity.sheetBehavior;
                if (behavior != null) {
                    behavior.setState(3);
                } else {
                    // sheetBehavior must be assigned before any ShowBottomSheet event arrives;
                    // otherwise this call throws, and the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                    throw null;
                }
            } else if (event instanceof OnboardingViewModel.OnboardingEvent.StartSignupMFA) {
                Dialog dialog2 = activity.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                Intent intent = new Intent(activity, MFACodeVerificationActivity.class);
                intent.putExtra("MFACodeVerificationActivity.EXTRA_MODE", ((OnboardingViewModel.OnboardingEvent.StartSignupMFA) event).getSignUp());
                // Request code 1 identifies this launch when the MFA screen returns, and the
                // signUp value travels under the extra key shown.
                activity.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // In this callback the owner must be a Session; the list goes through
        // EmailValidator.validate, and whatever that returns is passed to update.
        PanelUserManager.Session session = (PanelUserManager.Session) this.owner;
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(session, "this$0");

        session.update(EmailValidator.validate(it));
    }
}
