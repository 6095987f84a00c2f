/*
 * Builds and caches a sorted list of country names and codes, served through a lazily created
 * singleton. getInstance creates the one instance from the first context it receives; later calls
 * ignore their argument. getCountries fills the list once under the instance lock and returns the
 * same list object on every later call, so a caller that modifies it changes it for everyone.
 */
package app.tracking;

import android.content.Context;

import com.almeren.client.model.NameCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class CountryCodeUtil {
    public static CountryCodeUtil instance;

    public Context context;
    /**
     * Null until the first getCountries call.
     */
    public ArrayList<NameCode> countryCodes;


    public CountryCodeUtil(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Cannot create CountryCodeUtil with null context.");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * The one instance, created on first use.
     */
    public static synchronized CountryCodeUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CountryCodeUtil(context);
        }
        return instance;
    }

    /**
     * Every ISO 3166 country, with its name in the device's language, sorted by name. Built on
     * first use.
     */
    public synchronized ArrayList<NameCode> getCountries() {
        // Names are computed once; a later change of the default locale does not rebuild them.
        if (countryCodes == null) {
            ArrayList<NameCode> countries = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                // A Locale with only a country part gives that country's name in the default
                // locale, e.g. "DE" gives "Germany" under English.
                countries.add(new NameCode(new Locale("", code).getDisplayCountry(), code));
            }
            // Case-insensitive, so a name starting in lowercase sorts among the others rather than
            // after all capitalised ones.
            Collections.sort(countries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            countryCodes = countries;
        }
        return countryCodes;
    }

}
