/*
 * Pairs a change string with a user and parcels them, change first. Its sole constructor takes a
 * Parcel, so instances come only from one.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RankChange implements ParcelableModel, Parcelable {
    public String change;
    public User user;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(change);
        parcel.writeParcelable(user, flags);
    }

    public RankChange(Parcel p) {
        change = p.readString();
        // The user is read with User's class loader and is null if null was written.
        user = p.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<RankChange> CREATOR = new Creator<RankChange>() {
        public RankChange createFromParcel(Parcel parcel) {
            return new RankChange(parcel);
        }

        public RankChange[] newArray(int size) {
            return new RankChange[size];
        }
    };
}
