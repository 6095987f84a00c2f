/*
 * Holds an integer minimum and maximum and moves them through a Parcel, writing the minimum before
 * the maximum and reading them back in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayRange implements ParcelableModel, Parcelable {

    public int minValue;
    public int maxValue;

    /**
     * Both values are restored exactly as written, and no ordering between them is enforced.
     */
    public DisplayRange(Parcel in) {
        minValue = in.readInt();
        maxValue = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<DisplayRange> CREATOR = new Creator<DisplayRange>() {
        public DisplayRange createFromParcel(Parcel in) {
            return new DisplayRange(in);
        }

        public DisplayRange[] newArray(int size) {
            return new DisplayRange[size];
        }
    };
}
