/*
 * Acts on a pair of a referral validation result and an integrity token for one code. A valid code
 * with a non-empty token closes the referral screen and submits the referral through the
 * repository's API, with ReferralEventHandler and ReferralStateObserver subscribed to the result.
 * Every other case posts an error instead.
 */
package app.onboarding;

import app.screens.ReferralEventHandler;

import com.almeren.client.model.ReferralValidate;
import com.almeren.client.model.UserModel;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;

import java.util.Objects;

import kotlin.Pair;

import app.onboarding2.ReferralStateObserver;

import reactive.ErrorConsumer;

import kotlin.jvm.internal.Intrinsics;

import app.panel.ReferralRepository;

public final class ReferralIntegrityHandler implements ErrorConsumer {
    public final OnboardingReferralViewModel viewModel;
    public final String code;

    public ReferralIntegrityHandler(OnboardingReferralViewModel viewModel, String code) {
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final void accept(Object obj) {
        OnboardingReferralViewModel model = this.viewModel;
        String code = this.code;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(code, "$code");

        ReferralValidate validate = (ReferralValidate) pair.component1();
        String integrityToken = (String) pair.component2();

        if (validate.getValid()) {
            // A null token throws here instead of reaching the error branch; only an empty token
            // falls through.
            Intrinsics.checkNotNullExpressionValue(integrityToken, "integrityToken");
            if (integrityToken.length() > 0) {
                // The closed event is posted before the API call is made, so it does not wait on
                // the submission's outcome.
                model.events.post(OnboardingReferralViewModel.ReferralEvent.ReferralClosed.INSTANCE);

                ReferralRepository repository = model.referralRepository;
                String deviceId = model.deviceRepository.androidId;
                Objects.requireNonNull(repository);
                Intrinsics.checkNotNullParameter(deviceId, "androidId");

                FoursquareApi api = repository.api;
                UserModel user = repository.userRepository.getCurrentUser();
                // With no current user the API is still called, with a null user id.
                String userId = user != null ? user.getLegacyPanelUserId() : null;

                api.addReferralWithIntegrity(userId, "production", deviceId, code, integrityToken)
                        .subscribe(
                                new ReferralEventHandler(model),
                                new ReferralStateObserver(model)
                        );
                return;
            }
        }

        // Reached when the code is invalid or the token is empty; for example, a valid code with
        // "" gives AddFailedError, not InvalidCodeError.
        if (!validate.getValid()) {
            model.errors.post(OnboardingReferralViewModel.ReferralError.InvalidCodeError.INSTANCE);
        } else {
            model.errors.post(OnboardingReferralViewModel.ReferralError.AddFailedError.INSTANCE);
        }
    }
}
