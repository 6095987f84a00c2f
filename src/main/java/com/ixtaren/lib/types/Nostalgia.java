/*
 * Title and target pair that round-trips through a Parcel; the constructor reads the title and
 * then the target, in the order writeToParcel writes them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Nostalgia implements ParcelableModel, Parcelable {

    public String title;
    public Target target;

    public Nostalgia(Parcel in) {
        title = in.readString();
        // The target is a nested parcelable and reads back as null when null was written.
        target = in.readParcelable(Target.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(target, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Nostalgia> CREATOR = new Creator<Nostalgia>() {
        @Override
        public Nostalgia createFromParcel(Parcel in) {
            return new Nostalgia(in);
        }

        @Override
        public Nostalgia[] newArray(int size) {
            return new Nostalgia[size];
        }
    };
}
