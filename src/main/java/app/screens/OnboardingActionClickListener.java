/*
 * Click listener whose kind selects the action: 0 hands the profile photo to its helper for
 * saving, and any other value submits the onboarding referral code. For a referral, the trimmed
 * code is checked for emptiness. Code validation and an integrity token are then fetched together
 * with Observable.zip, and the pair or the error goes to handlers built on the same view model and
 * code. The fragment must be of the type that matches the kind, or the cast throws.
 */
package app.screens;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.onboarding.ReferralErrorHandler;
import app.onboarding.ReferralIntegrityHandler;
import app.onboarding.UserPairer;
import app.panel.DeviceRepository;
import app.panel.IntegrityTokenRequester;
import app.panel.RetryFlatMapper;
import app.panel.ReferralRepository;
import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.model.ReferralValidate;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.velrevel.client.panel.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Objects;

import kotlin.text.StringsKt;
import views.ViewUtils;

public final class OnboardingActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UserProfilePhotoFragment fragment = (UserProfilePhotoFragment) this.fragment;
                // The upload of the selected photo (its file, the request, the progress dialog and
                // the result) is the photo helper's.
                fragment.photoHelper.savePhotoForFragment(fragment);
                return;
            }
            default: {
                OnboardingReferralFragment onboardingReferralFragment = (OnboardingReferralFragment) this.fragment;

                AppCompatButton appCompatButton = (AppCompatButton) onboardingReferralFragment.requireView().findViewById(R.id.btnNext);
                // The keyboard is hidden through the Next button's view before the input is read.
                ViewUtils.hideKeyboard(appCompatButton);
                OnboardingReferralViewModel onboardingReferralViewModel = onboardingReferralFragment.getReferralViewModel();
                Editable editable = ((TextInputEditText) onboardingReferralFragment.requireView().findViewById(R.id.etReferralCode)).getText();

                String enteredText;
                if (editable == null) {
                    enteredText = null;
                } else {
                    enteredText = editable.toString();
                }

                // Throws NullPointerException here if the fragment has no view model.
                Objects.requireNonNull(onboardingReferralViewModel);

                String code;
                // Null or whitespace-only input becomes the empty string, reported as an invalid
                // code below.
                if (enteredText == null || (code = StringsKt.trim(enteredText).toString()) == null) {
                    code = "";
                }

                if (code.length() == 0) {
                    onboardingReferralViewModel.errors.setValue(OnboardingReferralViewModel.ReferralError.InvalidCodeError.INSTANCE);
                } else {
                    // Published before the network calls; the screen shows progress on it.
                    onboardingReferralViewModel.events.setValue(OnboardingReferralViewModel.ReferralEvent.ReferralDismissed.INSTANCE);
                    ReferralRepository referralRepository = onboardingReferralViewModel.referralRepository;

                    Objects.requireNonNull(referralRepository);
                    // The validation call returns a Single, which is turned into an Observable so
                    // that zip can combine it with the token stream.
                    Single<ReferralValidate> validation = referralRepository.api.validateReferralCode(code);
                    Objects.requireNonNull(validation);
                    Observable<ReferralValidate> referralObservable = validation.toObservable();

                    DeviceRepository deviceRepository = onboardingReferralViewModel.deviceRepository;
                    Observable<String> integrityObservable;
                    // A stored token is reused, otherwise a new one is requested
                    if (deviceRepository.token.length() > 0) {
                        String token = deviceRepository.token;
                        Objects.requireNonNull(token, "item is null");
                        integrityObservable = Observable.just(token);
                    } else {
                        IntegrityTokenRequester requester = new IntegrityTokenRequester(deviceRepository);
                        // Requesting a new token is retried with a growing delay.
                        integrityObservable = Observable.create(requester).retryWhen(RetryFlatMapper.INSTANCE);
                    }

                    UserPairer pairer = UserPairer.INSTANCE;
                    // zip waits for one item from each source and pairs them through UserPairer.
                    // The pair goes to ReferralIntegrityHandler together with the trimmed code,
                    // and an error from either source ends the stream and goes to
                    // ReferralErrorHandler.
                    Observable.zip(referralObservable, integrityObservable, pairer).subscribe(
                            new ReferralIntegrityHandler(onboardingReferralViewModel, code),
                            new ReferralErrorHandler(onboardingReferralViewModel));
                }
                return;
            }
        }
    }

    public OnboardingActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
