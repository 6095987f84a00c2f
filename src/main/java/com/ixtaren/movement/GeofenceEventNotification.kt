/*
 * Makes a list of geofence events Parcelable. writeToParcel writes the event count and then each
 * event in order. Creator reads the count first and then exactly that many events, so both sides
 * must keep the same layout. An empty list writes only a zero count and reads back as an empty
 * list.
 */
package com.ixtaren.movement

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.ixtaren.api.types.geofence.GeofenceEvent

/**
 * Holds a [List] of [GeofenceEvent] objects.
 */
@SuppressLint("ParcelCreator")
data class GeofenceEventNotification(val geofenceEvents: List<GeofenceEvent> = emptyList()) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(geofenceEvents.size)
        for (geofenceEvent in geofenceEvents) {
            geofenceEvent.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GeofenceEventNotification> = Creator()
    }

    class Creator : Parcelable.Creator<GeofenceEventNotification> {
        override fun createFromParcel(source: Parcel): GeofenceEventNotification {
            val size = source.readInt()
            // The count just read presets the capacity, so the list never has to grow while
            // reading.
            val geofenceEvents = ArrayList<GeofenceEvent>(size)
            for (i in 0 until size) {
                geofenceEvents += GeofenceEvent.CREATOR.createFromParcel(source)
            }
            return GeofenceEventNotification(geofenceEvents)
        }

        override fun newArray(size: Int): Array<GeofenceEventNotification?> {
            return arrayOfNulls(size)
        }
    }
}
