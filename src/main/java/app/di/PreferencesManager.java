package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in the default preferences file so that the settings screens and
 * the code read the same values. The one SharedPreferences is reachable under each name its
 * callers use, but tokenStorage: the session tokens are kept by LocalTokenCache in "AppPrefs".
 */
public final class PreferencesManager {
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences storage;
    public final SharedPreferences tokenStorage;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs = preferences;
        sharedPreferences = preferences;
        storage = preferences;
        tokenStorage = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Launches since onboarding was completed, which resets it to 0.
     */
    public int getLaunchCount() {
        return preferences.getInt("launch_count", 0);
    }

    /**
     * Check-ins allowed a day; the remaining count also starts at 3 when none is stored.
     */
    public int getMaxCheckIns() {
        return preferences.getInt("pref_max_check_ins", 3);
    }

    public int getCheckInTotal() {
        return preferences.getInt("pref_check_in_total", getMaxCheckIns());
    }

    public int getRedemptionCount() {
        return preferences.getInt("pref_redemption_count", 0);
    }

    /**
     * The id of the prize chosen as goal, or null when none is chosen.
     */
    public String getSelectedGoal() {
        return preferences.getString("pref_selected_goal", null);
    }

    public boolean hasTakenFirstSurvey() {
        return preferences.getBoolean("pref_has_taken_first_survey", false);
    }

    /**
     * The next survey is the initial one until the first survey has been taken.
     */
    public boolean isInitialSurvey() {
        return !hasTakenFirstSurvey();
    }
}
