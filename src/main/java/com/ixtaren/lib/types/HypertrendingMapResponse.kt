/*
 * Models a hypertrending map response as a list of map items, each with coordinates, a venue
 * count, colour, radius, a highlight flag, a nested venue reference and optional labels. Every
 * level is Parcelable. The response writes a count and then each item's fields inline, and each
 * item writes its venue inline. The creators read these back by calling the nested CREATOR objects
 * in the same sequence.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

class HypertrendingMapResponse(val items: List<HypertrendingMapItem>) : ParcelableModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HypertrendingMapResponse) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }

    override fun toString(): String {
        // The list is labelled "map" in this text even though the property is items, so logs show
        // "map=".
        return "HypertrendingMapResponse(map=$items)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A size prefix comes before the items, and nothing marks where one item ends, so
     * HypertrendingMapResponseCreator depends on each item reading exactly what it wrote.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.items.size)
        this.items.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    class HypertrendingMapResponseCreator : Parcelable.Creator<HypertrendingMapResponse> {
        override fun createFromParcel(source: Parcel): HypertrendingMapResponse {
            val mapSize = source.readInt()
            val newList: MutableList<HypertrendingMapItem> = ArrayList(mapSize)
            for (i in 0 until mapSize) {
                newList.add(HypertrendingMapItem.CREATOR.createFromParcel(source))
            }
            return HypertrendingMapResponse(newList)
        }

        override fun newArray(size: Int): Array<HypertrendingMapResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HypertrendingMapResponse> = HypertrendingMapResponseCreator()
    }

    /**
     * The JSON keys are the single letters given to ApiValue and map onto descriptive properties;
     * only subtitle and title may be null, so a missing "c" or "i" value leaves a non-null Kotlin
     * property holding null after Gson parsing.
     */
    class HypertrendingMapItem(
            @ApiValue("l") val latitude: Double,
            @ApiValue("g") val longitude: Double,
            @ApiValue("v") val numberOfVenues: Int,
            @ApiValue("c") val colorHex: String,
            @ApiValue("z") val radius: Int,
            @ApiValue("h") val highlight: Boolean,
            @ApiValue("i") val venue: HypertrendingVenue,
            @ApiValue("s") val subtitle: String?,
            @ApiValue("t") val title: String?
    ) : ParcelableModel, Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HypertrendingMapItem) return false

            if (latitude != other.latitude) return false
            if (longitude != other.longitude) return false
            if (numberOfVenues != other.numberOfVenues) return false
            if (colorHex != other.colorHex) return false
            if (radius != other.radius) return false
            if (highlight != other.highlight) return false
            if (venue != other.venue) return false
            if (subtitle != other.subtitle) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            result = 31 * result + numberOfVenues
            result = 31 * result + colorHex.hashCode()
            result = 31 * result + radius
            // highlight contributes 1 or 0, the same encoding that writeToParcel uses for the
            // flag.
            result = 31 * result + (if (highlight) 1 else 0)
            result = 31 * result + venue.hashCode()
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HypertrendingMapItem(latitude=$latitude, longitude=$longitude, numberOfVenues=$numberOfVenues, " +
                    "colorHex=$colorHex, radius=$radius, highlight=$highlight, venue=$venue, subtitle=$subtitle, title=$title)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is latitude, longitude, numberOfVenues, colorHex, radius, highlight, venue,
         * subtitle, title. HypertrendingMapItemCreator reads in the same order, and changing one
         * side alone shifts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(this.latitude)
            dest.writeDouble(this.longitude)
            dest.writeInt(this.numberOfVenues)
            dest.writeString(this.colorHex)
            dest.writeInt(this.radius)
            // The flag is stored as an int, 1 for true and 0 for false; the creator treats any
            // non-zero value as true.
            dest.writeInt(if (this.highlight) 1 else 0)
            // The venue writes only its id string, inline; the creator reads it back through
            // HypertrendingVenue.CREATOR before it reads subtitle.
            this.venue.writeToParcel(dest, flags)
            dest.writeString(this.subtitle)
            dest.writeString(this.title)
        }

        class HypertrendingMapItemCreator : Parcelable.Creator<HypertrendingMapItem> {
            override fun createFromParcel(source: Parcel): HypertrendingMapItem =
                    HypertrendingMapItem(
                            source.readDouble(),
                            source.readDouble(),
                            source.readInt(),
                            source.readString(),
                            source.readInt(),
                            source.readInt() != 0,
                            HypertrendingMapResponse.HypertrendingVenue.CREATOR.createFromParcel(source),
                            source.readString(),
                            source.readString()
                    )

            override fun newArray(size: Int): Array<HypertrendingMapItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<HypertrendingMapItem> = HypertrendingMapItemCreator()
        }
    }

    /**
     * A venue reference holding only an optional id under key "i"; in an item's JSON it sits
     * inside that item's own "i" object.
     */
    class HypertrendingVenue(@ApiValue("i") val id: String?) : ParcelableModel, Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HypertrendingVenue) return false

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // A null id hashes to 0, which is consistent with equals treating two null ids as
            // equal.
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "HypertrendingVenue(id=$id)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.id)
        }

        class HypertrendingVenueCreator : Parcelable.Creator<HypertrendingVenue> {
            /**
             * Reads the single string that writeToParcel wrote; a null id comes back as null.
             */
            override fun createFromParcel(source: Parcel): HypertrendingVenue = HypertrendingVenue(source.readString())

            override fun newArray(size: Int): Array<HypertrendingVenue?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<HypertrendingVenue> = HypertrendingVenueCreator()
        }
    }
}
