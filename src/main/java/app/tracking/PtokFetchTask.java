/*
 * Fetches a new access token (ptok) in the background by trading the cached refresh token (pfresh)
 * through the API, then stores it with LocalTokenCache.cachePtok. doInBackground gets the API
 * client from AuthManager.ApiProvider and runs the call synchronously. It returns false only when
 * there is no pfresh token or the call throws IOException. An unsuccessful or empty response is
 * logged and still returns true. onPostExecute ignores that result and, when a listener was given,
 * calls rescheduleSelf on the TokenRefreshService behind it.
 */
package app.tracking;

import android.os.AsyncTask;

import com.almeren.client.model.AccessTokenHolder;
import com.almeren.client.model.AccessTokenResponse;
import com.almeren.client.model.BasicSession;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.services.TokenRefreshService;
import com.almeren.client.util.LogUtil;

import app.callbacks.VenueListObserver;

import java.io.IOException;

import retrofit2.Response;

public final class PtokFetchTask extends AsyncTask<Void, Void, Boolean> {
    public final AuthManager authManager;
    public final AuthManager.AuthCallback listener;

    public PtokFetchTask(AuthManager authManager, AuthManager.AuthCallback listener) {
        this.authManager = authManager;
        this.listener = listener;
    }

    @Override
    public final Boolean doInBackground(Void...voids) {
        FoursquareApi api = ((AuthManager.ApiProvider) androidx.compose.ui.node.EntryPointLookup.get(authManager.applicationContext, AuthManager.ApiProvider.class)).getFoursquareApi();
        BasicSession pfresh = authManager.tokenCache.getCachedPfreshToken();
        // Without a cached refresh token there is nothing to trade for a ptok: the task stops.
        if (pfresh == null || pfresh.getAuthenticationToken() == null) {
            LogUtil.log(authManager.TAG, "no pfresh token to fetch a ptok with");
            return false;
        }
        try {
            // execute blocks this worker thread; with Retrofit, a non-2xx reply comes back as an
            // unsuccessful Response rather than an exception.
            Response<AccessTokenHolder> response = api.getPTOK(pfresh.getAuthenticationToken()).execute();
            if (response.isSuccessful() && (response.body() != null)) {
                AccessTokenResponse ptok = response.body().toResponse();
                // Only a successful response with a body updates the cache; otherwise the previous
                // ptok stays.
                authManager.tokenCache.cachePtok(ptok);
            } else {
                LogUtil.log(authManager.TAG, "empty ptok returned from authapi");
            }
        } catch (IOException e) {
            LogUtil.log(authManager.TAG, "fetch PTOK failed: " + e);
            return false;
        }
        return true;
    }

    @Override
    public final void onPostExecute(Boolean success) {
        // Runs whether or not the fetch succeeded. The listener must be a VenueListObserver whose
        // wrapper is a TokenRefreshService; any other type throws ClassCastException on the main
        // thread.
        if (listener != null) {
            VenueListObserver venueListObserver = (VenueListObserver) listener;
            ((TokenRefreshService) venueListObserver.wrapper).rescheduleSelf();
        }
    }
}
