/*
 * Holds a list of Entity values and parcels it as a count followed by each entity in order.
 */
package com.ixtaren.lib.types

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PromptEntities(val entities: ArrayList<Entity>): ParcelableModel, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many entities to read; for an empty
        // list only the 0 is written.
        dest.writeInt(entities.size)
        entities.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromptEntities> = object : Parcelable.Creator<PromptEntities> {
            // Starts from an empty list and adds exactly the stored count of entities; a count of
            // 3 reads three parcelables, each cast to Entity.
            override fun createFromParcel(source: Parcel): PromptEntities = PromptEntities(ArrayList<Entity>(0).apply {
                val size = source.readInt()
                repeat(size) {
                    add(source.readParcelable<Entity>(PromptEntities::class.java.classLoader) as Entity)
                }
            })

            override fun newArray(size: Int): Array<PromptEntities?> = arrayOfNulls(size)
        }
    }
}
