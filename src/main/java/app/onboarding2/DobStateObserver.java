/*
 * Serves two owners. Given the create-account view model, its error callback posts a Failure
 * navigation. Given the date-of-birth fragment, its value callback handles each DOB event once:
 * Valid advances onboarding, and Underage shows a titled message dialog. Calling a callback with
 * the other kind of owner fails its cast with ClassCastException.
 */
package app.onboarding2;

import android.os.Bundle;

import app.tracking.ValueCallback;

import com.almeren.client.fragments.onboarding.OnboardingDOBFragment;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingDOBViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.velrevel.client.panel.R;

import dialogs.MessageDialogFragment;
import events.Event;
import functions.ErrorConsumer;

public final class DobStateObserver implements ValueCallback, ErrorConsumer {
    public final Object owner;

    public DobStateObserver(Object obj) {
        this.owner = obj;
    }

    @Override // functions.ErrorConsumer
    public final void accept(Object obj) {
        CreateAccountViewModel viewModel = (CreateAccountViewModel) this.owner;
        viewModel.navigation.postValue(CreateAccountViewModel.Navigation.Failure.INSTANCE);
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        OnboardingDOBFragment fragment = (OnboardingDOBFragment) this.owner;
        Event event = (Event) obj;
        // Take the content only if the event has not been handled yet
        Object content;
        // Marking the event handled here means a second delivery of the same Event object yields
        // null and does nothing. As a result, the step advance or the dialog happens at most once
        // per event.
        if (event.hasBeenHandled) {
            content = null;
        } else {
            event.hasBeenHandled = true;
            content = event.content;
        }
        OnboardingDOBViewModel.DobEvent dobEvent = (OnboardingDOBViewModel.DobEvent) content;
        if (dobEvent != null) {
            if (dobEvent instanceof OnboardingDOBViewModel.DobEvent.Valid) {
                fragment.getOnboardingViewModel().goToNextStep();
            } else if (dobEvent instanceof OnboardingDOBViewModel.DobEvent.Underage) {
                String title = fragment.getString(R.string.onboarding_dob_underage_title);
                String message = fragment.getString(R.string.onboarding_dob_underage_message);
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", title);
                bundle.putString("MESSAGE", message);
                MessageDialogFragment dialog = new MessageDialogFragment();
                dialog.setArguments(bundle);
                dialog.prepare();
                // DobDialogDismissListener, handed to the OK button, moves the onboarding step
                // index back one page when it runs.
                dialog.setPositiveButton(android.R.string.ok, new DobDialogDismissListener(fragment));
                dialog.show(fragment.getParentFragmentManager(), null);
            }
        }
    }
}
