/*
 * Works out whether Firebase automatic data collection is on by default. A value saved in
 * device-protected shared preferences wins. Otherwise the app's manifest meta-data is used, and
 * when neither holds a value the result is true. The result is kept in dataCollectionEnabled, and
 * the Publisher passed in is stored as listener.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

public final class DataCollectionConfig {
    public final Publisher listener;
    /**
     * Set once in the constructor from preferences or the manifest; nothing in this class changes
     * it afterwards.
     */
    public boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String persistence, Publisher listener) {
        // Device-protected storage can be read before the user unlocks the device, so the setting
        // is also available during direct boot.
        Context appContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // Each persistence key gets its own preferences file, opened with mode 0, which is
        // MODE_PRIVATE.
        SharedPreferences preferences = appContext.getSharedPreferences(
                "com.google.firebase.common.prefs:" + persistence, 0);
        this.listener = listener;
        this.dataCollectionEnabled = getDataCollectionDefaultEnabled(preferences, appContext);
    }

    private static boolean getDataCollectionDefaultEnabled(
            SharedPreferences preferences, Context appContext) {
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            // Once the key is known to exist, the default of true is never used.
            return preferences.getBoolean("firebase_data_collection_default_enabled", true);
        }
        Bundle manifestMetadata = getManifestMetadata(appContext);
        // Example: with no saved preference and the meta-data set to false, the result is false.
        // With the meta-data key missing, or no meta-data at all, the result is true.
        return manifestMetadata == null ||
                !manifestMetadata.containsKey("firebase_data_collection_default_enabled") ||
                manifestMetadata.getBoolean("firebase_data_collection_default_enabled");
    }

    private static Bundle getManifestMetadata(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128 is PackageManager.GET_META_DATA; without it, metaData would not be filled
                // in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) return applicationInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A missing package manager, a null ApplicationInfo or a NameNotFoundException all end
        // here, and the caller treats that as enabled.
        return null;
    }
}
