/*
 * Holds a page of recent venue visits and moves it through a Parcel. The page has three optional
 * venue lists, a paging value, display texts, visit counts and empty-state content. writeToParcel
 * and createFromParcel walk the fields in exactly the same order, since the Parcel carries no
 * names. Each list goes out as a presence flag and then, if present, its size and its items.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class RecentVenues
(
    var items: List<RecentVenue>?,
    val beenHereItems: ArrayList<RecentVenue>?,
    val badgedVenues: ArrayList<RecentVenue>?,
    var next: Long,
    val titleText: String?,
    val helpText: String?,
    val privacyText: String?,
    val opinionatorText: String?,
    val showTipEdu: Boolean,
    var unconfirmedVisitsCount: Int,
    var totalVisitsCount: Int,
    val showEmptyState: Boolean,
    val emptyStateTitle: String?,
    val emptyStateBody: String?,
    val emptyStateCta: String?,
    val emptyStateVisit: RecentVenue?
) : ParcelableModel, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // For a null items list only 0 is written; a list of 2 venues writes 1, then 2, then
            // the two venues.
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // items is a mutable property, so it cannot be smart-cast after the null check,
                // and the ?. calls read it again here.
                writeInt(items?.size ?: 0)
                for (item in items?.listIterator() ?: emptyList<RecentVenue>().listIterator()) {
                    writeParcelable(item, flags)
                }
            }
            if (beenHereItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(beenHereItems.size)
                for (item in beenHereItems.listIterator()) {
                    writeParcelable(item, flags)
                }
            }
            if (badgedVenues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(badgedVenues.size)
                for (venue in badgedVenues.listIterator()) {
                    writeParcelable(venue, flags)
                }
            }
            // From here the single-value fields follow in constructor order, with booleans written
            // as 1 or 0.
            writeLong(next)
            writeString(titleText)
            writeString(helpText)
            writeString(privacyText)
            writeString(opinionatorText)
            writeInt(if (showTipEdu) 1 else 0)
            writeInt(unconfirmedVisitsCount)
            writeInt(totalVisitsCount)
            writeInt(if (showEmptyState) 1 else 0)
            writeString(emptyStateTitle)
            writeString(emptyStateBody)
            writeString(emptyStateCta)
            // The empty-state visit may be null; writeParcelable records that, and readParcelable
            // returns null for it.
            writeParcelable(emptyStateVisit, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentVenues> = object : Parcelable.Creator<RecentVenues> {
            // Reads the three lists in the order they were written. A 0 flag gives null; otherwise
            // the size follows and then that many venues, each cast to RecentVenue.
            override fun createFromParcel(source: Parcel): RecentVenues {
                val items: ArrayList<RecentVenue>?
                val beenHereItems: ArrayList<RecentVenue>?
                val badgedVenues: ArrayList<RecentVenue>?
                items = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // The list is sized to the stored count, so it needs no growth while filling.
                    ArrayList<RecentVenue>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<RecentVenue>(RecentVenues::class.java.classLoader) as RecentVenue)
                        }
                    }
                }
                beenHereItems = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<RecentVenue>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<RecentVenue>(RecentVenues::class.java.classLoader) as RecentVenue)
                        }
                    }
                }
                badgedVenues = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<RecentVenue>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<RecentVenue>(RecentVenues::class.java.classLoader) as RecentVenue)
                        }
                    }
                }
                // Kotlin evaluates the arguments left to right, so these reads match the write
                // order. The order is next, the four texts, showTipEdu, the two counts,
                // showEmptyState, the three empty-state texts and then the visit.
                return RecentVenues(items, beenHereItems, badgedVenues, source.readLong(), source.readString(),
                        source.readString(), source.readString(), source.readString(), source.readInt() != 0,
                        source.readInt(), source.readInt(), source.readInt() != 0, source.readString(),
                        source.readString(), source.readString(),
                        source.readParcelable<RecentVenue>(RecentVenues::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<RecentVenues?> = arrayOfNulls(size)
        }
    }
}
