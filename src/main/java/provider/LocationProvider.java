package provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.common.app.support.BaseApplication;

/** The device's last known location, as the requests send it. */
public final class LocationProvider {

    private LocationProvider() {
    }

    /** The newest last-known fix of any provider, or null when there is none or no permission. */
    public static FoursquareLocation lastLocation() {
        LocationManager manager = (LocationManager) BaseApplication.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // No location permission: nothing is known.
            }
        }
        return newest == null ? null : new FoursquareLocation(newest);
    }
}
