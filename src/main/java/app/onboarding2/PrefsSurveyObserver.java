/*
 * Serves two owners. For a SurveyViewModel, its error callback posts the Error survey state. For
 * the create-account fragment, its value callback fits the email-notification section to a
 * CountryCode. Calling a callback with the other kind of owner fails its cast with
 * ClassCastException.
 */
package app.onboarding2;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.ValueCallback;

import com.almeren.client.fragments.onboarding.OnboardingCreateAccountFragment;
import com.almeren.client.model.CountryCode;
import com.almeren.client.viewmodels.SurveyViewModel;
import com.velrevel.client.panel.R;

import functions.ErrorConsumer;
import views.ViewUtils;

public final class PrefsSurveyObserver implements ValueCallback, ErrorConsumer {
    public final Object owner;

    public PrefsSurveyObserver(Object obj) {
        this.owner = obj;
    }

    @Override // functions.ErrorConsumer
    public final void accept(Object obj) {
        SurveyViewModel viewModel = (SurveyViewModel) this.owner;
        viewModel.state.postValue(SurveyViewModel.SurveyState.Error.INSTANCE);
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        OnboardingCreateAccountFragment fragment = (OnboardingCreateAccountFragment) this.owner;
        // The checkbox default and the section's visibility come from two different flags. A code
        // that is neither opt-in enabled nor opt-in disabled therefore shows the section with the
        // box unchecked.
        CountryCode countryCode = (CountryCode) obj;
        ((CheckBox) fragment.requireView().findViewById(R.id.checkBoxSendEmails)).setChecked(countryCode.isOptInEnabled());
        LinearLayout layout = (LinearLayout) fragment.requireView().findViewById(R.id.layoutEmailNotifications);
        // The section is hidden and the message switched together, so both follow the same
        // isOptInDisabled flag.
        ViewUtils.setVisible(layout, !countryCode.isOptInDisabled());
        ((TextView) fragment.requireView().findViewById(R.id.tvNotificationsMessage))
                .setText(!countryCode.isOptInDisabled() ? R.string.onboarding_account_creation_email_notifications
                : R.string.email_prefs_not_available);
    }
}
