/*
 * Parcelable type with no fields; writing it adds nothing to the parcel.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Friends implements ParcelableModel, Parcelable {

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // no fields to write
    }
}
