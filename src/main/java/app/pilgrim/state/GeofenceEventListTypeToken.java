/*
 * Gson type token for a list of geofence events, used to serialize a batch of events for
 * submission.
 */
package app.pilgrim.state;

import com.ixtaren.api.types.geofence.GeofenceEvent;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class GeofenceEventListTypeToken extends TypeToken<List<? extends GeofenceEvent>> {
}
