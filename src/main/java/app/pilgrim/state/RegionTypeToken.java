/*
 * Gson type token for GeofenceRegion, used to parse the stored geofence area.
 */
package app.pilgrim.state;

import com.ixtaren.api.types.geofence.GeofenceRegion;

import com.google.gson.reflect.TypeToken;

public final class RegionTypeToken extends TypeToken<GeofenceRegion> {
}
