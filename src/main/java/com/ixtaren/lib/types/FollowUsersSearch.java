/*
 * Writes two null parcelable markers and, when read, consumes two parcelables without keeping
 * them. The stream shape stays fixed even though the class holds no fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowUsersSearch implements ParcelableModel, Parcelable {

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Two null markers give the constructor exactly two entries to consume. Writing fewer would
     * make it read past the data meant for this object.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(null, flags);
        dest.writeParcelable(null, flags);
    }

    public FollowUsersSearch(Parcel in) {
        // both nested values are read and dropped
        in.readParcelable(Group.class.getClassLoader());
        in.readParcelable(UsersSearch.Unmatched.class.getClassLoader());
    }

    public static final Parcelable.Creator<FollowUsersSearch> CREATOR = new Parcelable.Creator<FollowUsersSearch>() {
        @Override public FollowUsersSearch createFromParcel(Parcel source) {
            return new FollowUsersSearch(source);
        }

        @Override public FollowUsersSearch[] newArray(int size) {
            return new FollowUsersSearch[size];
        }
    };
}
