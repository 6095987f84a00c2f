/*
 * Mutable record of one geofence event: its id, name, venue id, event and geofence type, timestamp
 * and location. Every field is public and non-final and the constructor checks nothing, so any
 * reference field may be null; equals and hashCode tolerate null in each one. Changing a field
 * after the record is stored in a hash-based set or used as a map key changes its hash, so it
 * would no longer be found there.
 */
package app.pilgrim.sdk;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.types.geofence.GeofenceEventType;
import com.ixtaren.api.types.geofence.GeofenceType;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceEventRecord {

    public String id;
    public String name;
    public String venueId;
    public GeofenceEventType geofenceEventType;
    public GeofenceType type;
    public long timestamp;
    public FoursquareLocation foursquareLocation;

    public GeofenceEventRecord(String id, String name, String venueId, GeofenceEventType geofenceEventType, GeofenceType type, long timestamp, FoursquareLocation foursquareLocation) {
        this.id = id;
        this.name = name;
        this.venueId = venueId;
        this.geofenceEventType = geofenceEventType;
        this.type = type;
        this.timestamp = timestamp;
        this.foursquareLocation = foursquareLocation;
    }

    final public int hashCode() {
        int b1, b2, b3, b4, b5, b6;
        // Each step adds a field's hash, or 0 for null, then multiplies by 31; a record with every
        // reference null and timestamp 0 hashes to 0.
        b1 = (id == null ? 0 : id.hashCode()) * 31;
        b2 = (b1 + (name == null ? 0 : name.hashCode())) * 31;
        b3 = (b2 + (venueId == null ? 0 : venueId.hashCode())) * 31;
        b4 = (b3 + (geofenceEventType == null ? 0 : geofenceEventType.hashCode())) * 31;
        b5 = (b4 + (type == null ? 0 : type.hashCode())) * 31;
        // The timestamp is folded in through Long.hashCode with the same 31 multiplier before the
        // location is added last.
        b6 = (Long.hashCode(timestamp) + b5) * 31;
        return b6 + (foursquareLocation != null ? foursquareLocation.hashCode() : 0);
    }

    final public String toString() {
        // The label printed is GeofenceEventDB, not the class name.
        return new StringBuilder("GeofenceEventDB(id=").append(id)
                .append(", name=").append(name)
                .append(", venueId=").append(venueId)
                .append(", geofenceEventType=").append(geofenceEventType)
                .append(", type=").append(type)
                .append(", timestamp=").append(timestamp)
                .append(", foursquareLocation=").append(foursquareLocation)
                .append(')')
                .toString();
    }

    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceEventRecord)) {
            return false;
        }
        GeofenceEventRecord geofenceEventRecord = (GeofenceEventRecord) obj;
        if (!Intrinsics.areEqual(id, geofenceEventRecord.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, geofenceEventRecord.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(venueId, geofenceEventRecord.venueId)) {
            return false;
        }
        // The two type fields are compared by reference with ==, so a null matches only null.
        if (geofenceEventType != geofenceEventRecord.geofenceEventType) {
            return false;
        }
        if (type != geofenceEventRecord.type) {
            return false;
        }
        // The same event seen at another time is unequal because timestamp is compared.
        if (timestamp != geofenceEventRecord.timestamp) {
            return false;
        }
        // The location is compared through its own equals, null-safe via Intrinsics.areEqual.
        if (!Intrinsics.areEqual(foursquareLocation, geofenceEventRecord.foursquareLocation)) {
            return false;
        }
        return true;
    }
}
