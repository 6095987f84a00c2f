/*
 * Wraps one visit so it can travel as a Parcelable. The parcel holds only the visit's own fields.
 * writeToParcel delegates to the visit, and Creator reads them back with Visit's creator.
 */
package com.ixtaren.movement

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the [Visit] of a backfill notification.
 */
@SuppressLint("ParcelCreator")
data class BackfillNotification(val visit: Visit) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        visit.writeToParcel(out, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BackfillNotification> = Creator()
    }

    class Creator : Parcelable.Creator<BackfillNotification> {
        override fun createFromParcel(source: Parcel): BackfillNotification {
            // Reads in exactly the order Visit.writeToParcel wrote, since nothing else is in the
            // parcel.
            val visit = Visit.CREATOR.createFromParcel(source)
            return BackfillNotification(visit)
        }

        override fun newArray(size: Int): Array<BackfillNotification?> {
            return arrayOfNulls(size)
        }
    }
}
