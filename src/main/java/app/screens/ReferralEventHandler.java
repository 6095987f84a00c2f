package app.screens;

import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.ixtaren.lib.types.UserResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.model.ReferralAdd;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.velrevel.client.panel.R;
import consumers.ErrorConsumer;
import base.SingleLiveEvent;
import app.reporting.ErrorReporter;
import app.tracking.ValueCallback;

/**
 * One handler class serves three callback roles; which role applies depends on what host is, and
 * each method casts host to the type it expects, so a mismatched host fails with
 * ClassCastException.
 */
public final class ReferralEventHandler implements rx.functions.Action1, ValueCallback, ErrorConsumer {
        public final Object host;

	@Override
	public final void accept(Object o) {
                // Used as a Consumer, host must be the referral view model; the added referral is
                // re-emitted as a ReferralAdded event.
                OnboardingReferralViewModel viewModel = (OnboardingReferralViewModel) host;
		ReferralAdd referralAdd = (ReferralAdd) o;
		SingleLiveEvent<OnboardingReferralViewModel.ReferralEvent> singleLiveEvent = viewModel.events;
		singleLiveEvent.emit(new OnboardingReferralViewModel.ReferralEvent.ReferralAdded(referralAdd));
	}

	@Override
	public final void onValue(Object value) {
          // Used as a ValueCallback, host must be the referral fragment; events not matched below
          // are ignored.
          OnboardingReferralFragment fragment = (OnboardingReferralFragment) host;
          OnboardingReferralViewModel.ReferralEvent referralEvent = (OnboardingReferralViewModel.ReferralEvent) value;
          if (referralEvent instanceof OnboardingReferralViewModel.ReferralEvent.ReferralDismissed) {
            fragment.getOnboardingViewModel().events.send(OnboardingViewModel.OnboardingEvent.ClearRequested.INSTANCE);
            return;
          }
          if (referralEvent instanceof OnboardingReferralViewModel.ReferralEvent.ReferralAdded) {
            // The referral is stored on the onboarding view model before requestFindCode and
            // advance run, so both see it.
            fragment.getOnboardingViewModel().referral = ((OnboardingReferralViewModel.ReferralEvent.ReferralAdded) referralEvent).getReferralAdd();

            fragment.getOnboardingViewModel().requestFindCode();
            fragment.getOnboardingViewModel().advance();
            return;
          }
          if (referralEvent instanceof OnboardingReferralViewModel.ReferralEvent.ReferralSkipped) {
            fragment.getOnboardingViewModel().advance();
            return;
          }
          // Closing only clears the error shown on the referral code field; it does not move
          // onboarding on.
          if (referralEvent instanceof OnboardingReferralViewModel.ReferralEvent.ReferralClosed) {
            ((TextInputLayout) fragment.requireView().findViewById(R.id.layoutReferralCode)).setError(null);
          }
	}

	@Override
	public final void call(Object o) {
		// Used as an Action1, host must be the profile photo fragment; the flag is set before the
		// throw, so it stays set.
		UserProfilePhotoFragment userProfilePhotoFragment = (UserProfilePhotoFragment) host;
		UserResponse userResponse = (UserResponse) o;
		userProfilePhotoFragment.newPhotoUploaded = true;
                ErrorReporter.getInstance();
                throw null;
	}

          public ReferralEventHandler(final Object Host) {
		host = Host;
        }
}
