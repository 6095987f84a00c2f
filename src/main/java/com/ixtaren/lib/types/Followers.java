package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Followers implements ParcelableModel, Parcelable {

    public Group<User> users;

    public int totalCount;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * This class has no parcel constructor or CREATOR in this file.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(users, flags);
        dest.writeInt(totalCount);
    }
}
