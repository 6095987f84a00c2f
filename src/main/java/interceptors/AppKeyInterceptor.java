package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app key (manifest meta-data placed_app_key) with every request.
 */
public final class AppKeyInterceptor implements Interceptor {
    public final String appKey;

    public AppKeyInterceptor(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (appKey == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("X-App-Key", appKey).build());
    }
}
