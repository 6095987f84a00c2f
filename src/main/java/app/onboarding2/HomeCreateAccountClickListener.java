/*
 * On a tap, posts a one-shot CreateAccount event to the home view model, which HomeStateObserver
 * consumes to advance onboarding. Unlike the login tap, no analytics event is logged.
 */
package app.onboarding2;

import android.view.View;

import com.almeren.client.fragments.onboarding.OnboardingHomeFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel;

import events.Event;

public final class HomeCreateAccountClickListener implements View.OnClickListener {
    public final OnboardingHomeFragment fragment;

    public HomeCreateAccountClickListener(OnboardingHomeFragment onboardingHomeFragment) {
        this.fragment = onboardingHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getHomeViewModel().events.postValue(new Event<>(OnboardingHomeViewModel.HomeEvent.CreateAccount.INSTANCE));
    }
}
