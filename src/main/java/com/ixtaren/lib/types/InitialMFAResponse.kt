/*
 * Holds the first response of a multi-factor sign-in step and moves it between Android components
 * through a Parcel. writeToParcel and CREATOR read and write the fields in the same order, because
 * the Parcel carries no field names.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class InitialMFAResponse(
    val user: User?,
    val flowId: String,
    @field:ApiValue("oauth_token") val oauthToken: String,
    val trustedDevice: String,
    val method: MFAMethod
) : ParcelableModel, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        dest.writeString(flowId)
        dest.writeString(oauthToken)
        dest.writeString(trustedDevice)
        // The enum is stored by its constant name, not by apiValue, and createFromParcel turns it
        // back with valueOf. valueOf throws IllegalArgumentException for a name that matches no
        // constant.
        dest.writeString(method.name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InitialMFAResponse> {
            override fun createFromParcel(source: Parcel) = InitialMFAResponse(
                    user = source.readParcelable(InitialMFAResponse::class.java.classLoader),
                    flowId = source.readString(),
                    oauthToken = source.readString(),
                    trustedDevice = source.readString(),
                    method = MFAMethod.valueOf(source.readString())
            )

            override fun newArray(size: Int) = arrayOfNulls<InitialMFAResponse>(size)
        }
    }
}
