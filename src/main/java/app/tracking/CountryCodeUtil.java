package app.tracking;

import android.content.Context;

import com.almeren.client.model.NameCode;

import java.util.ArrayList;

public final class CountryCodeUtil {
    public static CountryCodeUtil instance;

    public Context context;
    public ArrayList<NameCode> countryCodes;


    /**
     * The application context is kept; a null context is rejected.
     */
    public CountryCodeUtil(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Cannot create CountryCodeUtil with null context.");
        }
        this.context = context.getApplicationContext();
    }

}
