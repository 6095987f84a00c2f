/*
 * Handles the date-of-birth Next tap. It parses the entered text and saves its day, month and year
 * to preferences. It then uses whole years of age to post either a Valid or an Underage event and
 * logs the matching analytics event, and DobStateObserver consumes that event. Text that does not
 * parse does nothing: no event, no analytics and no message.
 */
package app.onboarding2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.fragments.onboarding.OnboardingDOBFragment;
import com.almeren.client.viewmodels.onboarding.OnboardingDOBViewModel;
import com.velrevel.client.panel.R;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Period;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

import app.di.PreferencesManager;
import events.Event;

public final class DobNextClickListener implements View.OnClickListener {
    public final OnboardingDOBFragment fragment;

    public DobNextClickListener(OnboardingDOBFragment onboardingDOBFragment) {
        this.fragment = onboardingDOBFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextInputEditText etAge = (TextInputEditText) this.fragment.requireView().findViewById(R.id.etAge);
        LocalDate date = null;
        try {
            // The pattern needs a two-digit month, a two-digit day and a four-digit year separated
            // by slashes. Empty text or a single-digit month throws DateTimeParseException, which
            // is swallowed below.
            date = LocalDate.parse(etAge.getText(), DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        } catch (DateTimeParseException e) {
            // An unparsable date leaves date null and nothing happens
        }
        if (date != null) {
            OnboardingDOBViewModel viewModel = this.fragment.getDobViewModel();
            PreferencesManager preferencesManager = viewModel.preferencesManager;
            int dayOfMonth = date.getDayOfMonth();
            // All three parts are stored before the age check, each with its own apply(), so an
            // underage date is kept as well.
            preferencesManager.preferences.edit().putInt("pref_birth_date", dayOfMonth).apply();
            PreferencesManager preferencesManager1 = viewModel.preferencesManager;
            int monthValue = date.getMonthValue();
            preferencesManager1.preferences.edit().putInt("pref_birth_month", monthValue).apply();
            PreferencesManager preferencesManager2 = viewModel.preferencesManager;
            int year = date.getYear();
            preferencesManager2.preferences.edit().putInt("pref_birth_year", year).apply();
            // Period counts only complete years, so someone whose sixteenth birthday is tomorrow
            // gets 15 and is Underage. A date in the future gives zero or a negative count and is
            // also Underage.
            int years = Period.between(date, LocalDate.now()).getYears();
            if (years >= 16) {
                Context context = viewModel.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("global_preferences", 0);
                context.getSharedPreferences("AppPrefs", 0);
                sharedPreferences.edit().putInt("age_from_onboarding", years).apply();
                viewModel.analytics.logEvent(R.string.analytics_event_dob_next_button_tap_valid, null);
                viewModel.events.postValue(new Event<>(OnboardingDOBViewModel.DobEvent.Valid.INSTANCE));
            } else {
                viewModel.analytics.logEvent(R.string.analytics_event_dob_next_button_tap_invalid, null);
                viewModel.events.postValue(new Event<>(OnboardingDOBViewModel.DobEvent.Underage.INSTANCE));
            }
        }
    }
}
