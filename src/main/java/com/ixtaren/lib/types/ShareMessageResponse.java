/*
 * Wraps one ShareMessage for parcel transport. writeToParcel embeds it with writeParcelable, and
 * the Parcel constructor, reached through CREATOR, restores it with the ShareMessage class loader.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareMessageResponse implements ParcelableModel, Parcelable {
    public ShareMessage message;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(message, flags);
    }

    public ShareMessageResponse(Parcel in) {
        // Null when no message was set at write time; the only declared constructor takes a
        // Parcel.
        message = in.readParcelable(ShareMessage.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareMessageResponse> CREATOR = new Parcelable.Creator<ShareMessageResponse>() {
        public ShareMessageResponse createFromParcel(Parcel in) {
            return new ShareMessageResponse(in);
        }

        public ShareMessageResponse[] newArray(int size) {
            return new ShareMessageResponse[size];
        }
    };
}
