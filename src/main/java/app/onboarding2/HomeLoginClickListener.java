/*
 * On a tap, logs the login-button analytics event and then posts a one-shot Login event to the
 * home view model. HomeStateObserver turns that event into ShowLogin on the shared onboarding view
 * model.
 */
package app.onboarding2;

import android.view.View;

import com.almeren.client.fragments.onboarding.OnboardingHomeFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel;
import com.velrevel.client.panel.R;

import events.Event;

public final class HomeLoginClickListener implements View.OnClickListener {
    public final OnboardingHomeFragment fragment;

    public HomeLoginClickListener(OnboardingHomeFragment onboardingHomeFragment) {
        this.fragment = onboardingHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OnboardingHomeViewModel viewModel = this.fragment.getHomeViewModel();
        // Logging comes before posting, so the tap is recorded even if the event is never
        // consumed.
        viewModel.analytics.logEvent(R.string.analytics_event_onboarding_login_button_tap, null);
        viewModel.events.postValue(new Event<>(OnboardingHomeViewModel.HomeEvent.Login.INSTANCE));
    }
}
