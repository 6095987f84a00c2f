package interceptors;

import com.almeren.client.MainApplication;
import com.almeren.client.model.AccessTokenResponse;

import java.io.IOException;

import app.tracking.LocalTokenCache;
import mg.Secured;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Adds the cached session token to the calls marked @Secured, read anew for each call so that a
 * refreshed token is sent on the next call.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null && invocation.method().isAnnotationPresent(Secured.class)) {
            AccessTokenResponse ptok = new LocalTokenCache(MainApplication.appContext()).getCachedPtok();
            if (ptok != null && ptok.getAccessToken() != null) {
                request = request.newBuilder().header("Authorization", "Bearer " + ptok.getAccessToken()).build();
            }
        }
        return chain.proceed(request);
    }
}
