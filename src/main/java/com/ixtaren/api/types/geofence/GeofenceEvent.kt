/*
 * Holds one geofence event: the geofence's identity and shape plus the location fix that triggered
 * it. Gson reads and writes the fields under the given JSON names, and Android passes the event
 * between components as a Parcelable. fromGeofenceAndLocation builds an event, and writeToParcel
 * flattens it. Creator.createFromParcel rebuilds it by reading the same fields in the same order.
 * The @Transient fields boundary, venue and properties are skipped by Gson but still travel
 * through the parcel.
 */
package com.ixtaren.api.types.geofence

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue
import com.ixtaren.api.FoursquareLocation
import com.ixtaren.api.types.Venue

@SuppressLint("ParcelCreator")
data class GeofenceEvent(
  @field:ApiValue("id") val id: String,
  @field:ApiValue("name") val name: String? = null,
  @Transient var boundary: Boundary? = null,
  @field:ApiValue("type") val geofenceType: GeofenceType? = null,
  @field:ApiValue("venueId") val venueId: String? = null,
  @Transient var venue: Venue? = null,
  @field:ApiValue("eventType") val geofenceEventType: GeofenceEventType,
  @field:ApiValue("partnerVenueId") val partnerVenueId: String? = null,
  @field:ApiValue("lat") val lat: Double,
  @field:ApiValue("lng") val lng: Double,
  @field:ApiValue("hacc") val hacc: Double,
  @field:ApiValue("timestamp") val timestamp: Long,
  @field:ApiValue("speed") val speed: Float,
  @field:ApiValue("direction") val direction: Float,
  @Transient val properties: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // writeParcelable stores the boundary's class name before its data, so a Boundary subclass
        // such as PolygonBoundary can be rebuilt on read; a null boundary reads back as null.
        out.writeParcelable(boundary, flags)
        // nullable values are preceded by a presence flag
        if (geofenceType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by constant name, and GeofenceType.valueOf on the read side
            // throws if that name matches no constant.
            out.writeString(geofenceType.name)
        }
        out.writeString(venueId)
        if (venue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Venue is written inline without a class name, so the read side must call
            // Venue.CREATOR directly rather than readParcelable.
            venue!!.writeToParcel(out, flags)
        }
        out.writeString(geofenceEventType.name)
        out.writeString(partnerVenueId)
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeDouble(hacc)
        out.writeLong(timestamp)
        out.writeFloat(speed)
        out.writeFloat(direction)
        // The count comes first so the reader knows how many key and value string pairs follow; an
        // empty map writes only 0.
        out.writeInt(properties.size)
        for ((key, value) in properties.entries) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    class Creator : Parcelable.Creator<GeofenceEvent> {
        /**
         * Each read mirrors a write in writeToParcel, in the same order, so changing one side
         * alone shifts every later read; a null id makes the String cast throw.
         */
        override fun createFromParcel(parcel: Parcel): GeofenceEvent {
            return GeofenceEvent(
                id = parcel.readString() as String,
                name = parcel.readString(),
                boundary = (parcel.readParcelable<Parcelable>(GeofenceEvent::class.java.classLoader) as Boundary?),
                geofenceType = (if (parcel.readInt() == 0) null else GeofenceType.valueOf(parcel.readString()!!)),
                venueId = parcel.readString(),
                venue = (if (parcel.readInt() == 0) null else Venue.CREATOR.createFromParcel(parcel)),
                geofenceEventType = GeofenceEventType.valueOf(parcel.readString()!!),
                partnerVenueId = parcel.readString(),
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
                hacc = parcel.readDouble(),
                timestamp = parcel.readLong(),
                speed = parcel.readFloat(),
                direction = parcel.readFloat(),
                properties = run {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in their written order, and the count sizes it
                    // up front.
                    val prop = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) prop[parcel.readString()!!] = parcel.readString()!!
                    prop
                }
            )
        }

        override fun newArray(i: Int): Array<GeofenceEvent?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeofenceEvent> = Creator()

        /**
         * Copies the geofence's fields and adds the fix: accuracy becomes hacc as a Double, time
         * becomes timestamp and heading becomes direction.
         */
        @JvmStatic
        fun fromGeofenceAndLocation(geofenceEventType: GeofenceEventType, geofence: Geofence, foursquareLocation: FoursquareLocation): GeofenceEvent =
            GeofenceEvent(
                id = geofence.id,
                name = geofence.name,
                boundary = geofence.boundary,
                geofenceType = geofence.type,
                venueId = geofence.venueId,
                venue = geofence.venue,
                geofenceEventType = geofenceEventType,
                partnerVenueId = geofence.partnerVenueId,
                lat = foursquareLocation.lat,
                lng = foursquareLocation.lng,
                hacc = foursquareLocation.accuracy.toDouble(),
                timestamp = foursquareLocation.time,
                speed = foursquareLocation.speed,
                direction = foursquareLocation.heading,
                properties = geofence.properties
            )
    }
}
