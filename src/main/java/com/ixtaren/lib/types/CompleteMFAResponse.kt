/*
 * Holds the user, OAuth token and trusted-device value from completing multi-factor sign-in, with
 * value equality over all three fields and Parcelable support. writeToParcel and
 * CompleteMFAResponseCreator must agree on field order, and CREATOR exposes the creator to
 * Android.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

class CompleteMFAResponse(
        val user: UserResponse,
        @ApiValue("oauth_token") val oauthToken: String,
        val trustedDevice: String) : ParcelableModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompleteMFAResponse) return false

        if (user != other.user) return false
        if (oauthToken != other.oauthToken) return false
        if (trustedDevice != other.trustedDevice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + oauthToken.hashCode()
        result = 31 * result + trustedDevice.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompleteMFAResponse(user=$user, oauthToken=$oauthToken, trustedDevice=$trustedDevice)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the user's class name before its data, which is why
        // createFromParcel passes a class loader when reading it back; the two strings follow in
        // this order.
        dest.writeParcelable(this.user, flags)
        dest.writeString(this.oauthToken)
        dest.writeString(this.trustedDevice)
    }

    class CompleteMFAResponseCreator : Parcelable.Creator<CompleteMFAResponse> {
        override fun createFromParcel(source: Parcel): CompleteMFAResponse =
                CompleteMFAResponse(source.readParcelable<UserResponse>(CompleteMFAResponse::class.java.classLoader),
                        source.readString(),
                        source.readString())

        override fun newArray(size: Int): Array<CompleteMFAResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompleteMFAResponse> = CompleteMFAResponseCreator()
    }
}
