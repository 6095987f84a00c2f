/*
 * Mutable Parcelable location value that can be filled from raw coordinates, from an
 * android.location.Location, or from JSON through Gson. Each optional measurement is paired with a
 * has-flag that tells whether its value is meaningful. The alternate names such as mLat let Gson
 * also read JSON whose keys use the m-prefixed form. The fluent setters change the object in place
 * and return it, so calls can be chained. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, or parcelled values are read into the wrong fields.
 */
package com.ixtaren.api

import android.annotation.SuppressLint
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

/**
 * lat and lng are vals, so the coordinates are fixed at construction and every other field is a
 * var. equals and hashCode from the data class cover all fourteen constructor properties,
 * including the mutable ones.
 */
@SuppressLint("ParcelCreator")
@Suppress("CyclomaticComplexMethod")
data class FoursquareLocation(
    @ApiValue(value = "lat", alternate = ["mLat"])
    val lat: Double = 0.0,
    @ApiValue(value = "lng", alternate = ["mLng"])
    val lng: Double = 0.0,
    @ApiValue(value = "accuracy", alternate = ["mAccuracy"])
    var accuracy: Float = 0f,
    var verticalAccuracy: Float = 0f,
    @ApiValue(value = "hasAccuracy", alternate = ["mHasAccuracy"])
    var hasAccuracy: Boolean = false,
    var hasVerticalAccuracy: Boolean = false,
    @ApiValue(value = "altitude", alternate = ["mAltitude"])
    var altitude: Double = 0.0,
    @ApiValue(value = "hasAltitude", alternate = ["mHasAltitude"])
    var hasAltitude: Boolean = false,
    @ApiValue(value = "speed", alternate = ["mSpeed"])
    var speed: Float = 0f,
    var hasSpeed: Boolean = false,
    var heading: Float = 0f,
    var hasHeading: Boolean = false,
    @ApiValue(value = "provider", alternate = ["mProvider"])
    var provider: String? = null,
    @ApiValue(value = "time", alternate = ["mTime"])
    var time: Long = 0

) : Parcelable {

    /**
     * Gives the same result as the primary constructor's defaults: every flag is false, provider
     * is null and the numbers are zero.
     */
    constructor(lat: Double, lng: Double) : this(
        lat,
        lng,
        0.0f,
        0.0f,
        false,
        false,
        0.0,
        false,
        0.0f,
        false,
        0.0f,
        false,
        null,
        0L
    )

    /**
     * Speed and heading become -1f when the Location lacks them, whereas accuracy and altitude are
     * copied as they are. Bearing is stored as heading. verticalAccuracyMeters and
     * hasVerticalAccuracy need API level 26 or later.
     */
    constructor(location: Location) : this(
        location.latitude,
        location.longitude,
        location.accuracy,
        location.verticalAccuracyMeters,
        location.hasAccuracy(),
        location.hasVerticalAccuracy(),
        location.altitude,
        location.hasAltitude(),
        if (location.hasSpeed()) location.speed else -1f,
        location.hasSpeed(),
        if (location.hasBearing()) location.bearing else -1f,
        location.hasBearing(),
        location.provider,
        location.time
    )

    /**
     * Only a positive value sets hasAccuracy, and the flag is never cleared. For example,
     * accuracy(5f) followed by accuracy(0f) leaves accuracy at 0 while hasAccuracy stays true.
     */
    fun accuracy(accuracy: Float): FoursquareLocation {
        this.accuracy = accuracy
        if (accuracy > 0) {
            hasAccuracy = true
        }
        return this
    }

    /**
     * These no-argument overloads read the flags, while the one-argument overloads below set them.
     */
    fun hasAltitude() = hasAltitude

    fun hasHeading() = hasHeading

    fun hasSpeed() = hasSpeed

    /**
     * This follows the same rule as accuracy: a positive value raises hasVerticalAccuracy and zero
     * or a negative value leaves the flag as it was.
     */
    fun verticalAccuracy(verticalAccuracy: Float): FoursquareLocation {
        this.verticalAccuracy = verticalAccuracy
        if (verticalAccuracy > 0) {
            hasVerticalAccuracy = true
        }
        return this
    }

    /**
     * Unlike accuracy, the altitude, speed and heading setters never touch their flags, so callers
     * must set those flags with these methods.
     */
    fun hasAltitude(hasAltitude: Boolean): FoursquareLocation {
        this.hasAltitude = hasAltitude
        return this
    }

    fun hasHeading(hasHeading: Boolean): FoursquareLocation {
        this.hasHeading = hasHeading
        return this
    }

    fun hasSpeed(hasSpeed: Boolean): FoursquareLocation {
        this.hasSpeed = hasSpeed
        return this
    }

    fun altitude(altitude: Double): FoursquareLocation {
        this.altitude = altitude
        return this
    }

    fun hasAccuracy() = hasAccuracy

    fun hasVerticalAccuracy() = hasVerticalAccuracy

    fun heading(heading: Float): FoursquareLocation {
        this.heading = heading
        return this
    }

    /**
     * Returns true only when both coordinates are non-zero, so the default (0.0, 0.0) reports
     * false.
     */
    fun isValid() = lat != 0.0 && lng != 0.0

    fun provider(provider: String?): FoursquareLocation {
        this.provider = provider
        return this
    }

    fun speed(speed: Float): FoursquareLocation {
        this.speed = speed
        return this
    }

    fun time(time: Long): FoursquareLocation {
        this.time = time
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as the ints 1 or 0 because of the read side in Creator, which must
     * follow this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(lat)
        out.writeDouble(lng)
        out.writeFloat(accuracy)
        out.writeFloat(verticalAccuracy)
        out.writeInt(if (hasAccuracy) 1 else 0)
        out.writeInt(if (hasVerticalAccuracy) 1 else 0)
        out.writeDouble(altitude)
        out.writeInt(if (hasAltitude) 1 else 0)
        out.writeFloat(speed)
        out.writeInt(if (hasSpeed) 1 else 0)
        out.writeFloat(heading)
        out.writeInt(if (hasHeading) 1 else 0)
        out.writeString(provider)
        out.writeLong(time)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FoursquareLocation> = Creator()
    }

    class Creator : Parcelable.Creator<FoursquareLocation> {
        override fun createFromParcel(parcel: Parcel): FoursquareLocation {
            // Arguments are named but are still evaluated in the order written, so the reads
            // follow the write order. Any non-zero int is read as true.
            return FoursquareLocation(
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
                accuracy = parcel.readFloat(),
                verticalAccuracy = parcel.readFloat(),
                hasAccuracy = parcel.readInt() != 0,
                hasVerticalAccuracy = parcel.readInt() != 0,
                altitude = parcel.readDouble(),
                hasAltitude = parcel.readInt() != 0,
                speed = parcel.readFloat(),
                hasSpeed = parcel.readInt() != 0,
                heading = parcel.readFloat(),
                hasHeading = parcel.readInt() != 0,
                provider = parcel.readString(),
                time = parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FoursquareLocation>(size)
    }
}
