/*
 * Wraps the group of shares returned after adding something to a list, and parcels it as a single
 * nested Parcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class AddToListResponse implements ParcelableModel, Parcelable {
    public Group<Share> shares;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shares, flags);
    }

    public AddToListResponse(Parcel in) {
        // Only one field is parceled, so the whole stream is this Group, and a group written as
        // null is read back as null.
        this.shares = (Group) in.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<AddToListResponse> CREATOR = new Creator<AddToListResponse>() {
        @Override
        public final AddToListResponse createFromParcel(Parcel source) {
            return new AddToListResponse(source);
        }

        @Override
        public final AddToListResponse[] newArray(int size) {
            return new AddToListResponse[size];
        }
    };
}
