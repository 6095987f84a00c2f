package com.almeren.client.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A prize of the user's panel as the screens show it: what it costs, whether it is a sure prize or
 * a sweepstakes entry, and what the winner has to give to claim it.
 */
data class PrizeModel(
        val id: Int,
        val panelPrizeId: Int,
        val name: String,
        val cost: Int,
        val type: Type,
        val featured: Boolean,
        val imageUri: String?,
        val requiredFields: Set<Field>
) : Parcelable {
    enum class Type { GUARANTEED, SWEEPSTAKES, UNCATEGORIZED }

    enum class Field { NAME, EMAIL, ADDRESS }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(panelPrizeId)
        parcel.writeString(name)
        parcel.writeInt(cost)
        parcel.writeString(type.name)
        parcel.writeInt(if (featured) 1 else 0)
        parcel.writeString(imageUri)
        parcel.writeStringList(requiredFields.map { it.name })
    }

    companion object CREATOR : Parcelable.Creator<PrizeModel> {
        override fun createFromParcel(parcel: Parcel) =
                PrizeModel(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt(),
                        Type.valueOf(parcel.readString()!!), parcel.readInt() == 1, parcel.readString(),
                        parcel.createStringArrayList()!!.map { Field.valueOf(it) }.toSet())

        override fun newArray(size: Int) = arrayOfNulls<PrizeModel>(size)
    }
}
