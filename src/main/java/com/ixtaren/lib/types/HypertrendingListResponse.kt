/*
 * Wraps the list of venues in a hypertrending list response and makes the whole list Parcelable.
 * The outer writeToParcel stores a count followed by each ListVenue's own fields. The outer
 * creator reads the count and then calls ListVenue.CREATOR that many times, so the field orders of
 * both classes have to stay in step.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

class HypertrendingListResponse(val venues: List<ListVenue>) : ParcelableModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HypertrendingListResponse) return false

        if (venues != other.venues) return false

        return true
    }

    override fun hashCode(): Int {
        return venues.hashCode()
    }

    override fun toString(): String {
        return "HypertrendingListResponse(venues=$venues)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Venues are written inline, without the class name that writeParcelable would add, so the
     * reader must already know the element type; the leading size tells it how many to read, with
     * 0 for an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.venues.size)
        this.venues.forEach { it.writeToParcel(dest, flags) }
    }

    class HypertrendingListResponseCreator : android.os.Parcelable.Creator<HypertrendingListResponse> {
        override fun createFromParcel(source: Parcel): HypertrendingListResponse {
            val venuesSize = source.readInt()
            // Presizing to the stored count avoids regrowth while the loop adds venues.
            val list: MutableList<ListVenue> = ArrayList(venuesSize)
            for (i in 0 until venuesSize) {
                list.add(ListVenue.CREATOR.createFromParcel(source))
            }
            return HypertrendingListResponse(list)
        }

        override fun newArray(size: Int): Array<HypertrendingListResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<HypertrendingListResponse> = HypertrendingListResponseCreator()
    }

    /**
     * One ranked venue row. change is its only nullable field, and the JSON key "color" fills
     * colorHex through the SerializedName alias imported as ApiValue.
     */
    class ListVenue(
            val id: String,
            val title: String,
            val subtitle: String,
            // named "color" in the api response
            @ApiValue("color") val colorHex: String,
            val change: String?,
            val rankChange: Int
    ) : ParcelableModel, Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListVenue) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (colorHex != other.colorHex) return false
            if (change != other.change) return false
            if (rankChange != other.rankChange) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + colorHex.hashCode()
            // A null change contributes 0 to the hash, which matches equals, where two null
            // changes compare equal.
            result = 31 * result + (change?.hashCode() ?: 0)
            result = 31 * result + rankChange.hashCode()
            return result
        }

        override fun toString(): String {
            return "ListVenue(id=$id, title=$title, subtitle=$subtitle, colorHex=$colorHex, change=$change, rankChange=$rankChange)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match ListVenueCreator: five strings, then rankChange. writeString
         * accepts a null change, and readString gives null back for it, so a missing change
         * survives the round trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(colorHex)
            dest.writeString(change)
            dest.writeInt(rankChange)
        }

        class ListVenueCreator : android.os.Parcelable.Creator<ListVenue> {
            override fun createFromParcel(source: Parcel): ListVenue =
                    ListVenue(
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readString(),
                            source.readInt()
                    )

            override fun newArray(size: Int): Array<ListVenue?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: android.os.Parcelable.Creator<ListVenue> = ListVenueCreator()
        }
    }
}
