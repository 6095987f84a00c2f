/*
 * Name and description pair carried across a Parcel as two strings, name first.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Perk implements ParcelableModel, Parcelable {
    public String name;
    public String description;

    /**
     * Reads the two strings in the order writeToParcel writes them; either one reads back null
     * when null was written.
     */
    public Perk(Parcel in) {
        name = in.readString();
        description = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Perk> CREATOR = new Creator<Perk>() {
        @Override
        public Perk createFromParcel(Parcel in) {
            return new Perk(in);
        }

        @Override
        public Perk[] newArray(int size) {
            return new Perk[size];
        }
    };
}
