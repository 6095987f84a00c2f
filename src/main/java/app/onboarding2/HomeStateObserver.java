/*
 * Routes home-page events to the shared onboarding flow. Each Event is consumed once:
 * CreateAccount advances to the next step, and Login posts ShowLogin. An event that was already
 * handled, or a HomeEvent of another type, changes nothing.
 */
package app.onboarding2;

import app.tracking.ValueCallback;

import com.almeren.client.fragments.onboarding.OnboardingHomeFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;

import events.Event;

public final class HomeStateObserver implements ValueCallback {
    public final OnboardingHomeFragment fragment;

    public HomeStateObserver(OnboardingHomeFragment onboardingHomeFragment) {
        this.fragment = onboardingHomeFragment;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        Event event = (Event) obj;
        // Take the content only if the event has not been handled yet
        Object content;
        // Setting hasBeenHandled here makes the event single-use, so a second delivery of the same
        // Event object gives null and is skipped.
        if (event.hasBeenHandled) {
            content = null;
        } else {
            event.hasBeenHandled = true;
            content = event.content;
        }
        OnboardingHomeViewModel.HomeEvent homeEvent = (OnboardingHomeViewModel.HomeEvent) content;
        if (homeEvent != null) {
            if (homeEvent instanceof OnboardingHomeViewModel.HomeEvent.CreateAccount) {
                this.fragment.getOnboardingViewModel().goToNextStep();
            } else if (homeEvent instanceof OnboardingHomeViewModel.HomeEvent.Login) {
                this.fragment.getOnboardingViewModel().events.postValue(OnboardingViewModel.OnboardingEvent.ShowLogin.INSTANCE);
            }
        }
    }
}
