/*
 * Writes a fixed payload of a null parcelable, a null string and a zero int, and declares no
 * fields of its own.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowersResult implements ParcelableModel, Parcelable {

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(null, flags);
        dest.writeString(null);
        dest.writeInt(0);
    }
}
