package app.screens;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.files.FileUtils;
import app.network.RequestManager;
import app.onboarding.ReferralErrorHandler;
import app.onboarding.ReferralIntegrityHandler;
import app.onboarding.UserPairer;
import app.panel.DeviceRepository;
import app.panel.IntegrityTokenRequester;
import app.panel.RetryFlatMapper;
import app.panel.ReferralRepository;
import app.util.LifecycleAwareConsumer;
import app.util.UriPathResolver;
import app.util.UserIdFallback;
import com.ixtaren.api.UsersApi;
import com.ixtaren.common.app.UserProfilePhotoFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.fragments.onboarding.OnboardingReferralFragment;
import com.almeren.client.model.ReferralValidate;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.velrevel.client.panel.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.text.StringsKt;
import rx.functions.Func1;
import rx.internal.operators.OperatorMerge;
import rx.internal.operators.i0_2;
import rx.internal.util.ScalarSynchronousObservable;
import rx.internal.util.UtilityFunctions;
import views.ViewUtils;

public final class OnboardingActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                UserProfilePhotoFragment fragment = (UserProfilePhotoFragment) this.fragment;
                String path = fragment.photoPath;

                // With no selected photo nothing is uploaded.
                if (path != null) {
                    Bitmap lastPhoto = FileUtils.loadBitmap(fragment.getContext(),
                            UriPathResolver.getPathFromUri(fragment.getContext(), Uri.parse(path)));

                    File photoFile;
                    // If the bitmap cannot be decoded the original file is uploaded as is.
                    if (lastPhoto == null) {
                        photoFile = new File(path);
                    } else {
                        // Write the decoded bitmap to a temporary JPEG for the upload
                        photoFile = null;
                        // On IOException photoFile may stay null, and the request is still built
                        // with it.
                        try {
                            photoFile = File.createTempFile("temp", ".JPG");
                            FileUtils.saveBitmap(photoFile.getAbsolutePath(), lastPhoto);
                        } catch (IOException e) {
                            e.getMessage();
                        }
                    }

                    UsersApi.UpdateUserPhotoRequest req = new UsersApi.UpdateUserPhotoRequest(photoFile);

                    kk.b_2 requestObservable = RequestManager.Companion.get().observe(req).f(uk.a_2.a());
                    UserIdFallback fallback = new UserIdFallback(null);
                    kk.b_2 mappedObservable;
                    // A scalar source is mapped directly, skipping the general flatten path.
                    if (requestObservable.getClass() == ScalarSynchronousObservable.class) {
                        ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) requestObservable;
                        mappedObservable = kk.b_2.h(new rx.internal.util.g_2(scalar, fallback));
                    } else {
                        kk.b_2 nestedObservable = requestObservable.b(fallback);
                        if (nestedObservable.getClass() == ScalarSynchronousObservable.class) {
                            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) nestedObservable;
                            Func1 identity = UtilityFunctions.identity();
                            mappedObservable = kk.b_2.h(new rx.internal.util.g_2(scalar, identity));
                        } else {
                            // Non-scalar results are flattened with a merge.
                            mappedObservable = nestedObservable.a(OperatorMerge.a_2.a);
                        }
                    }

                    LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                    LifecycleAwareConsumer lifecycleConsumer = new LifecycleAwareConsumer(lifecycleOwner);
                    // Binding to the view lifecycle owner ties the subscription to the fragment's
                    // view.
                    kk.b_2 boundObservable = mappedObservable.a(new i0_2<>(lifecycleConsumer)).c(nk.a_2.a());
                    ShowUploadProgressAction showProgress = new ShowUploadProgressAction(fragment);
                    // The progress dialog is shown when the upload subscription starts.
                    kk.b_2 progressObservable = boundObservable.a(new rx.internal.operators.n_2<>(showProgress));
                    DismissPhotoDialogAction dismissProgress = new DismissPhotoDialogAction(fragment);
                    rx.internal.util.a_2 dismissObserver = new rx.internal.util.a_2<>(dismissProgress);
                    // The dismiss action runs on completion so the progress dialog is closed and
                    // cleared.
                    kk.b_2.h(new rx.internal.operators.b_2<>(progressObservable, dismissObserver))
                            .e(new ReferralEventHandler(fragment));
                }
                return;
            }
            default: {
                OnboardingReferralFragment onboardingReferralFragment = (OnboardingReferralFragment) this.fragment;

                AppCompatButton appCompatButton = (AppCompatButton) onboardingReferralFragment.requireView().findViewById(R.id.btnNext);
                ViewUtils.hideKeyboard(appCompatButton);
                OnboardingReferralViewModel onboardingReferralViewModel = onboardingReferralFragment.getReferralViewModel();
                Editable editable = ((TextInputEditText) onboardingReferralFragment.requireView().findViewById(R.id.etReferralCode)).getText();

                String enteredText;
                if (editable == null) {
                    enteredText = null;
                } else {
                    enteredText = editable.toString();
                }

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
                    // Zip waits for both the referral validation and the integrity token before
                    // handling the pair.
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
