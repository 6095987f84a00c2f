/*
 * Describes a boundary as an ordered list of LatLng points and writes it into a parcel as a count
 * followed by each point written inline.
 */
package com.ixtaren.api.types.geofence

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.ixtaren.api.types.LatLng

@SuppressLint("ParcelCreator")
data class PolygonBoundary(val points: List<LatLng> = emptyList()): Boundary() {

    /**
     * Reports MULTI_POINT as the kind of data this Boundary subclass carries.
     */
    internal override fun boundaryDataType(): BoundaryDataType = BoundaryDataType.MULTI_POINT

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count lets the Creator size its list and stop after the right number of points; an
        // empty list writes 0 and reads back empty.
        out.writeInt(points.size)
        for (point in points) {
            point.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PolygonBoundary> {
        override fun createFromParcel(parcel: Parcel): PolygonBoundary {
            val size = parcel.readInt()
            val points = ArrayList<LatLng>(size)
            for (i in 0 until size) {
                // Points are written without class names, so each one is read straight through
                // LatLng.CREATOR.
                points.add(LatLng.CREATOR.createFromParcel(parcel))
            }
            return PolygonBoundary(points)
        }

        override fun newArray(i: Int): Array<PolygonBoundary?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolygonBoundary> = Creator()
    }
}
