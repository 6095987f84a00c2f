package app.panel;

import android.content.Context;

/**
 * The countries an account's address may be in.
 */
public final class CountriesRepository {
    public final Context context;

    public CountriesRepository(Context context) {
        this.context = context;
    }
}
