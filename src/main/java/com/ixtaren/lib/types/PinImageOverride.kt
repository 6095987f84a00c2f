/*
 * Overrides a map pin's look with an icon Photo and a pin colour string, parceled in that order.
 * Gson fills _icon from the icon key.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class PinImageOverride(@field:ApiValue("icon") val _icon: Photo, val pinColor: String) : ParcelableModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(_icon, flags)
        dest.writeString(pinColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinImageOverride> = object : Parcelable.Creator<PinImageOverride> {
            // The icon is read with this class's loader and cast to Photo, so a null icon in the
            // parcel throws instead of building the object.
            override fun createFromParcel(source: Parcel): PinImageOverride = PinImageOverride(source.readParcelable<Photo>(PinImageOverride::class.java.classLoader) as Photo, source.readString())

            override fun newArray(size: Int): Array<PinImageOverride?> = arrayOfNulls(size)
        }
    }
}
