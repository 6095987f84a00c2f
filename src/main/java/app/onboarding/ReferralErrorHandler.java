/*
 * Handles a failed referral add for the onboarding referral view model; every error ends with
 * AddFailedError being posted to its errors.
 */
package app.onboarding;

import com.google.android.play.core.integrity.IntegrityServiceException;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;

import reactive.ErrorConsumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralErrorHandler implements ErrorConsumer {
    public final OnboardingReferralViewModel viewModel;

    public ReferralErrorHandler(OnboardingReferralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        OnboardingReferralViewModel model = this.viewModel;
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(model, "this$0");

        // Only Play Integrity failures go to the tracking repository; any other throwable is just
        // turned into the generic error below.
        if (throwable instanceof IntegrityServiceException) {
            model.trackingRepository.reportError(throwable);
        }

        model.errors.post(OnboardingReferralViewModel.ReferralError.AddFailedError.INSTANCE);
    }
}
