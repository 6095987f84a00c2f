/*
 * Holds a circular region as a center, a radius and a threshold, and passes it as a Parcelable by
 * writing the four doubles in a fixed order.
 */
package com.ixtaren.api.types.geofence

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GeofenceRegion(
  val lat: Double,
  val lng: Double,
  val radius: Double,
  val threshold: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeDouble(radius)
        out.writeDouble(threshold)
    }

    class Creator : Parcelable.Creator<GeofenceRegion> {
        override fun createFromParcel(parcel: Parcel): GeofenceRegion {
            // Kotlin evaluates the arguments left to right, so the reads fill lat, lng, radius and
            // threshold in the order writeToParcel wrote them.
            return GeofenceRegion(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(i: Int): Array<GeofenceRegion?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeofenceRegion> = Creator()
    }
}
