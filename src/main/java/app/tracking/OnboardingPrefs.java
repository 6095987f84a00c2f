/*
 * Reads the age saved during onboarding from the "global_preferences" file, returning -1 when no
 * age was saved.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

public final class OnboardingPrefs {

    public static int getOnboardingAge(final Context context) {
        final SharedPreferences pref2 = context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
        final SharedPreferences appPref = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

        return pref2.getInt("age_from_onboarding", -1);
    }
}
