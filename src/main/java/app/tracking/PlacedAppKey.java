/*
 * Loads the "placed_app_key" string from the application's manifest meta-data once and caches it
 * in a static field. A missing package, meta-data bundle or key ends in a RuntimeException
 * wrapping the cause. A RuntimeException caused by DeadObjectException is only logged, leaving
 * appKey null, so that call returns null and the next call tries again.
 */
package app.tracking;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.DeadObjectException;

import com.almeren.client.util.LogUtil;

public final class PlacedAppKey {
    public static String appKey;

    public static String getAppKey(Context context) {
        if (appKey == null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                // metaData is null when the manifest declares no meta-data; the
                // NullPointerException that follows is caught below and rethrown wrapped.
                String metaDataAppKey = appInfo.metaData
                        .getString("placed_app_key");

                if (metaDataAppKey == null) {
                    throw new IllegalArgumentException("Could not find Placed app key in application meta-data.");
                }

                appKey = metaDataAppKey;

            } catch (PackageManager.NameNotFoundException | NullPointerException | IllegalArgumentException e) {
                throw new RuntimeException("Failed to load Placed API key from metadata", e);
            } catch (RuntimeException e) {
                // DeadObjectException signals that the remote process serving the package manager
                // call has died.
                if (e.getCause() != null && e.getCause() instanceof DeadObjectException) {
                    LogUtil.d(e);
                } else {
                    throw e;
                }
            }
        }
        return appKey;
    }
}
