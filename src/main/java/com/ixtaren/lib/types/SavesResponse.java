/*
 * Wraps a grouped collection of Share items so it can travel in a Parcel. The single field is
 * written as a Parcelable and read back through CREATOR with the Groups class loader.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SavesResponse implements ParcelableModel, Parcelable {
    public Groups<Share> shares;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shares, flags);
    }

    public SavesResponse(Parcel in) {
        // A null shares value at write time is restored as null here.
        shares = in.readParcelable(Groups.class.getClassLoader());
    }

    public static final Parcelable.Creator<SavesResponse> CREATOR = new Parcelable.Creator<SavesResponse>() {
        public SavesResponse createFromParcel(Parcel in) {
            return new SavesResponse(in);
        }

        public SavesResponse[] newArray(int size) {
            return new SavesResponse[size];
        }
    };
}
