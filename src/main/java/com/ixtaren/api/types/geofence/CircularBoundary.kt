package com.ixtaren.api.types.geofence

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.ixtaren.api.types.LatLng

/**
 * A circle of the given radius in meters around a center.
 */
@SuppressLint("ParcelCreator")
data class CircularBoundary(val center: LatLng, val radius: Double) : Boundary() {
    internal override fun boundaryDataType(): BoundaryDataType = BoundaryDataType.CIRCLE

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        center.writeToParcel(out, flags)
        out.writeDouble(radius)
    }

    class Creator : Parcelable.Creator<CircularBoundary> {
        override fun createFromParcel(parcel: Parcel) =
            CircularBoundary(LatLng.CREATOR.createFromParcel(parcel), parcel.readDouble())
        override fun newArray(size: Int): Array<CircularBoundary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CircularBoundary> = Creator()
    }
}
