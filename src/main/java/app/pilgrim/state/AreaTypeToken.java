/*
 * Gson type token for GeofenceRegion, used when serializing a fetched geofence area.
 */
package app.pilgrim.state;

import com.ixtaren.api.types.geofence.GeofenceRegion;

import com.google.gson.reflect.TypeToken;

public final class AreaTypeToken extends TypeToken<GeofenceRegion> {
}
