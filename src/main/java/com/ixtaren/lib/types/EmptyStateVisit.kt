/*
 * Pairs a venue with two TextEntities context lines, one plain and one for the confirmed case, and
 * gives the pair value equality and Parcelable support. All three fields are written as nested
 * parcelables, and the creator reads them back in the same order through CREATOR.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

class EmptyStateVisit(val venue: Venue, val contextLine: TextEntities, val confirmedContextLine: TextEntities) : ParcelableModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyStateVisit) return false

        if (venue != other.venue) return false
        if (contextLine != other.contextLine) return false
        if (confirmedContextLine != other.confirmedContextLine) return false

        return true
    }

    override fun hashCode(): Int {
        var result = venue.hashCode()
        result = 31 * result + contextLine.hashCode()
        result = 31 * result + confirmedContextLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmptyStateVisit(venue=$venue, contextLine=$contextLine, confirmedContextLine=$confirmedContextLine)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is venue, context line, confirmed context line; createFromParcel reads in exactly this
     * order, so reordering either side swaps or corrupts the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.venue, flags)
        dest.writeParcelable(this.contextLine, flags)
        dest.writeParcelable(this.confirmedContextLine, flags)
    }

    class EmptyStateVisitCreator : Parcelable.Creator<EmptyStateVisit> {
        /**
         * Each nested read uses this class's loader to resolve the class name that writeParcelable
         * stored ahead of the object's data.
         */
        override fun createFromParcel(source: Parcel): EmptyStateVisit =
                EmptyStateVisit(source.readParcelable<Venue>(EmptyStateVisit::class.java.classLoader),
                        source.readParcelable<TextEntities>(EmptyStateVisit::class.java.classLoader),
                        source.readParcelable<TextEntities>(EmptyStateVisit::class.java.classLoader))

        override fun newArray(size: Int): Array<EmptyStateVisit?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EmptyStateVisit> = EmptyStateVisitCreator()
    }
}
