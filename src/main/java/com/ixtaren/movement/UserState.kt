package com.ixtaren.movement

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue
import com.ixtaren.api.types.FoursquareType

/**
 *
 * @property traveling Determine whether the user is traveling
 * @property commuting Determine whether the user is commuting
 * @property state The state or province the user is currently in.
 * @property city The city the user is currently in.
 * @property postalCode The postal code the user is currently in.
 * @property country The country the user is currently in.
 * @property dma The DMA code associated with the location the user is in.
 *
 */
@SuppressLint("ParcelCreator")
data class UserState (
    @ApiValue("traveling") val traveling: Boolean,
    @ApiValue("commuting") val commuting: Boolean,
    @ApiValue("state") val state: String?,
    @ApiValue("city") val city: String?,
    @ApiValue("postalCode", alternate = arrayOf("zip")) val postalCode: String?,
    @ApiValue("country") val country: String?,
    @ApiValue("dma") val dma: String?)
        : FoursquareType, Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go into the parcel as ints, 1 for true and 0 for false, and the order of these
        // writes must match the read order in createFromParcel.
        out.writeInt(if (traveling) 1 else 0)
        out.writeInt(if (commuting) 1 else 0)
        out.writeString(state)
        out.writeString(city)
        out.writeString(postalCode)
        out.writeString(country)
        out.writeString(dma)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserState> = Creator()
    }

    class Creator : Parcelable.Creator<UserState> {
        /**
         * Fields are read back in the exact order writeToParcel wrote them; any nonzero int reads
         * as true, and null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): UserState =
                UserState(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

        override fun newArray(size: Int): Array<UserState?> = arrayOfNulls(size)
    }

    /**
     * Various components of the UserState object
     */
    enum class Component {
        @ApiValue("traveling") TRAVELING,
        @ApiValue("commuting") COMMUTING,
        @ApiValue("state") STATE,
        @ApiValue("city") CITY,
        @ApiValue("postalCode") POSTAL_CODE,
        /**
         * COUNTY has no matching property in UserState, so the constructor and the parcel carry no
         * value for it.
         */
        @ApiValue("county") COUNTY,
        @ApiValue("country") COUNTRY,
        @ApiValue("dma") DMA
    }
}
