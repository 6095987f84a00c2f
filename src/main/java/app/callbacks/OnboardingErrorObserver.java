/*
 * Serves two roles through one owner reference. As an error consumer it passes a throwable to a
 * PanelUserManager error handler. As a value callback it reacts to onboarding states on
 * OnboardingActivity by closing any open progress dialog. The owner's type must match the role in
 * use, or the cast fails.
 */
package app.callbacks;

import android.app.Dialog;

import app.tracking.ValueCallback;
import com.almeren.client.activities.OnboardingActivity;
import com.almeren.client.util.PanelUserManager;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import functions.ErrorConsumer;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingErrorObserver implements ValueCallback, ErrorConsumer {

    public final Object owner;

    public OnboardingErrorObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        PanelUserManager.ErrorHandler this$0 = (PanelUserManager.ErrorHandler) owner;
        Throwable it = (Throwable) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The throwable is not null-checked here; the handler receives it as given.
        this$0.handle(it);
    }

    @Override
    public final void onValue(Object value) {
        OnboardingActivity this$0 = (OnboardingActivity) owner;
        OnboardingViewModel.OnboardingState it = (OnboardingViewModel.OnboardingState) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Dialog dialog = this$0.progressDialog;
        if (dialog != null) {
            // The dialog is closed whatever the state value, since nothing runs before this step.
            dialog.dismiss();
        }
        OnboardingViewModel viewModel = this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        throw new NoWhenBranchMatchedException();
    }
}
