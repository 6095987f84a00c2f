package com.ixtaren.api.types

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * A place as the SDK's server names it.
 */
@SuppressLint("ParcelCreator")
data class Venue(
    val id: String,
    val name: String? = null,
    val location: LatLng? = null,
    val categoryIds: List<String>? = null,
    val chainIds: List<String>? = null
) : Parcelable, FoursquareType {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeParcelable(location, flags)
        out.writeStringList(categoryIds)
        out.writeStringList(chainIds)
    }

    class Creator : Parcelable.Creator<Venue> {
        override fun createFromParcel(parcel: Parcel) =
            Venue(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(LatLng::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        override fun newArray(size: Int): Array<Venue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Venue> = Creator()
    }
}
