package interceptors;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app key (manifest meta-data placed_app_key) with the location SDK's requests, as
 * AppKeyInterceptor does for the app's own.
 */
public final class TrackingInterceptor implements Interceptor {
    public final String appKey;

    public TrackingInterceptor(Context context) {
        String key = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                key = info.metaData.getString("placed_app_key");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Without the app's own package info there is no key to send.
        }
        this.appKey = key;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (appKey == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().header("X-App-Key", appKey).build());
    }
}
