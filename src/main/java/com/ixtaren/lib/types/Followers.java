/*
 * Holds a group of users and a total count, written and read in that order. The Parcel constructor
 * is private, so parcels are rebuilt only through CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Followers implements ParcelableModel, Parcelable {

    public Group<User> users;

    public int totalCount;

    public Followers() {
    }

    private Followers(Parcel in) {
        // The raw Group is assigned without element checks. A null group on write comes back null.
        users = in.readParcelable(Group.class.getClassLoader());
        // totalCount is stored on its own and is not tied to the group's size.
        totalCount = in.readInt();
    }

    public static final Parcelable.Creator<Followers> CREATOR = new Parcelable.Creator<Followers>() {
        public Followers createFromParcel(Parcel in) {
            return new Followers(in);
        }

        public Followers[] newArray(int size) {
            return new Followers[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the users and total count in the order the parcel constructor reads them.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(users, flags);
        dest.writeInt(totalCount);
    }
}
