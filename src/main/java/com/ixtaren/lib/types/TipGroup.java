/*
 * Holds a count, an index and a group of tips, and parcels them in that order: two ints followed
 * by the nested group.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipGroup implements ParcelableModel, Parcelable {

    public int count;

    public int index;

    public Group<Tip> tips;

    public TipGroup(Parcel in) {
        // count and index are both ints, so swapping their order in only one method would silently
        // exchange their values rather than fail.
        this.count = in.readInt();
        this.index = in.readInt();
        this.tips = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.index);
        dest.writeParcelable(this.tips, flags);
    }

    public static final Creator<TipGroup> CREATOR = new Creator<TipGroup>() {
        @Override
        public TipGroup createFromParcel(Parcel source) {
            return new TipGroup(source);
        }

        @Override
        public TipGroup[] newArray(int size) {
            return new TipGroup[size];
        }
    };
}
