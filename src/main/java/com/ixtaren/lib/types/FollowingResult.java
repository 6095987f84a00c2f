/*
 * Writes a fixed payload of a null parcelable, a null string, a zero int and another null string,
 * and declares no fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowingResult implements ParcelableModel, Parcelable {

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(null, flags);
        dest.writeString(null);
        dest.writeInt(0);
        dest.writeString(null);
    }
}
