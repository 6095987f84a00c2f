/*
 * Holds the filters offered for hypertrending setup, each an id, name, description and icon
 * string. The outer object parcels a count and then writes each Filter's four strings inline, with
 * no nested header. The outer CREATOR therefore reads them back by calling Filter.CREATOR
 * directly.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class SetupHypertrendingResponse(val filters: List<SetupHypertrendingResponse.Filter>) : ParcelableModel, Parcelable {
    data class Filter(
        val id: String,
        val name: String,
        val desc: String,
        val icon: String
    ) : ParcelableModel, Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(id)
                writeString(name)
                writeString(desc)
                writeString(icon)
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Filter> {
                // Reads the four strings in the order writeToParcel wrote them: id, name, desc and
                // icon.
                override fun createFromParcel(source: Parcel?) = Filter(source!!.readString(), source.readString(),
                        source.readString(), source.readString())

                override fun newArray(size: Int) = arrayOfNulls<Filter?>(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(filters.size)

            for (filter in filters) {
                // Writes each filter's fields straight into this parcel instead of through
                // writeParcelable, so no class name comes before them.
                filter.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SetupHypertrendingResponse> {
            override fun newArray(size: Int) = arrayOfNulls<SetupHypertrendingResponse>(size)
            override fun createFromParcel(source: Parcel?) = SetupHypertrendingResponse(arrayListOf<Filter>().apply {
                val size = source!!.readInt()
                repeat(size) {
                    // Each call consumes exactly one filter's four strings, matching the inline
                    // write.
                    add(Filter.CREATOR.createFromParcel(source))
                }
            })
        }
    }
}
