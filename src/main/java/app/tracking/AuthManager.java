/*
 * Holds the application context and a LocalTokenCache, which PtokFetchTask uses to reach the API
 * client and to read and store tokens.
 */
package app.tracking;

import android.content.Context;

import com.almeren.client.net.FoursquareApi;

public final class AuthManager {

    /**
     * PtokFetchTask looks this up through applicationContext to get its API client.
     */
    public interface ApiProvider {
        FoursquareApi getFoursquareApi();
    }

    public static AuthManager instance;
    public final String TAG = AuthManager.class.getSimpleName();
    public final Context applicationContext;
    public LocalTokenCache tokenCache;

    public AuthManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Must have a non-null context.");
        }
        // Keeps the application context rather than the caller's, so a passed-in Activity is not
        // retained.
        this.applicationContext = context.getApplicationContext();
        this.tokenCache = new LocalTokenCache(context);
    }

    public interface AuthCallback<T> {}

}
