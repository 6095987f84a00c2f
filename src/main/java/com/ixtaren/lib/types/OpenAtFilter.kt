/*
 * Describes an opening-hours filter and moves it through a Parcel. The filter is either open now
 * or a local day and time, plus an optional Calendar. Gson sends isOpenNow under the name openNow.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue
import java.util.Calendar

data class OpenAtFilter
(
    @JvmField @field:ApiValue("openNow") val isOpenNow: Boolean = false,
    @JvmField val localDay: Int = 0,
    @JvmField val localTime: String? = null,
    val calendar: Calendar? = null
) : ParcelableModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        dest.writeInt(if (isOpenNow) 1 else 0)
        dest.writeInt(localDay)
        dest.writeString(localTime)
        // The Calendar is written as a Serializable, and a null calendar is written and read back
        // as null.
        dest.writeSerializable(calendar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenAtFilter> = object : Parcelable.Creator<OpenAtFilter> {
            override fun createFromParcel(source: Parcel): OpenAtFilter = OpenAtFilter(
                    source.readInt() != 0, source.readInt(), source.readString(),
                    source.readSerializable() as Calendar?
            )

            override fun newArray(size: Int): Array<OpenAtFilter?> = arrayOfNulls(size)
        }
    }
}
