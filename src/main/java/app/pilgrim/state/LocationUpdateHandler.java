/*
 * Engine module contract for receiving each location update with its wakeup source and flag;
 * GeofenceManager implements it to build geofence events.
 */
package app.pilgrim.state;

import android.content.Context;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.internal.api.types.BackgroundWakeupSource;

public interface LocationUpdateHandler extends EngineModule {
    void onLocationUpdate(Context context, FoursquareLocation foursquareLocation, BackgroundWakeupSource backgroundWakeupSource, PilgrimEngine.WakeupFlag wakeupFlag);
}
