/*
 * Reads the device's advertising ID through Google Play services and, on API levels above R,
 * records changes to it. getAdvertisingId fetches the ID, catches every Exception so callers get
 * null instead of a thrown error, and passes the ID to storeAdvertisingId. storeAdvertisingId
 * looks up the tracking repository and preference manager through AdvertisingIdComponent. It saves
 * the ID under "advertising_id" and sends one analytics event each time the saved value changes.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.almeren.client.MainApplication;
import com.almeren.client.repositories.TrackingRepository;
import com.almeren.client.util.LogUtil;
import com.velrevel.client.panel.R;

import app.di.PreferencesManager;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AdvertisingIdUtil {

    /**
     * Dependencies that storeAdvertisingId pulls from the application's entry-point lookup, since
     * this static utility has no injected fields.
     */
    public interface AdvertisingIdComponent {
        TrackingRepository getTrackingRepository();
        PreferencesManager getUserPreferences();
    }

    public static String getAdvertisingId(Context context) {
        String idString = null;
        try {
            // getAdvertisingIdInfo is a blocking call into Google Play services, so callers should
            // run this off the main thread.
            idString = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();

            // Only above R (API 30) is the fetched ID stored and its change reported; on R and
            // below it is just returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                storeAdvertisingId(idString);
            }

        } catch (IOException e) {
            // Unrecoverable error connecting to Google Play services.
            LogUtil.log("a", "Unrecoverable error connecting to Google Play services: " + e);
        } catch (GooglePlayServicesNotAvailableException e) {
            // Google Play services is not available entirely.
        } catch (GooglePlayServicesRepairableException e) {
            LogUtil.log("a" , "Error connecting to Google Play services: " + e);
            Logger.getLogger(DeviceIdUtil.class.getName()).log(Level.SEVERE, null, e);
        } catch (Exception e) {
            LogUtil.log("a", "Exception getting advertising id: " + e);
        }

        // Null if fetching failed; if only storing failed, the fetched ID is still returned
        // because idString was assigned before storeAdvertisingId ran.
        return idString;
    }

    /**
     * advertisingId must be non-null, because equals is called on it.
     */
    public static void storeAdvertisingId(String advertisingId) {
        // Both lookups go through MainApplication.getInstance(), so the application object must
        // exist before this runs.
        TrackingRepository trackingRepository = ((AdvertisingIdComponent) androidx.compose.ui.node.EntryPointLookup.get(MainApplication.getInstance(), AdvertisingIdComponent.class)).getTrackingRepository();
        PreferencesManager userPreferences = ((AdvertisingIdComponent) androidx.compose.ui.node.EntryPointLookup.get(MainApplication.getInstance(), AdvertisingIdComponent.class)).getUserPreferences();

        // A first call (nothing saved, so null) or a different ID counts as a change; repeating
        // the saved ID does nothing, so no duplicate events are sent.
        if (!advertisingId.equals(userPreferences.preferences.getString("advertising_id", null))) {
            userPreferences.preferences.edit().putString("advertising_id", advertisingId).apply();
            // Exactly one of the two events is sent per saved change, chosen by whether the new ID
            // equals this zeroed string.
            if (advertisingId.equals("00000000-0000-0000-0000-000000000000")) {
                trackingRepository.trackEventResource(R.string.analytics_event_location_adsoptout_on_tap, null);
            } else {
                trackingRepository.trackEventResource(R.string.analytics_event_location_adsoptout_off_tap, null);
            }
        }
    }
}
