/*
 * Carries one access token through a Parcel as a single string.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class OAuthResponse(val accessToken: String) : ParcelableModel, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuthResponse> = object : Parcelable.Creator<OAuthResponse> {
            // Reads back the single string that writeToParcel wrote; since nothing else is stored,
            // the read order cannot drift from the write order.
            override fun createFromParcel(source: Parcel): OAuthResponse = OAuthResponse(source.readString())

            override fun newArray(size: Int): Array<OAuthResponse?> = arrayOfNulls(size)
        }
    }
}
