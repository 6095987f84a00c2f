package com.ixtaren.lib.types;

import android.os.Parcel;

/** A list of groups of response items, as the API nests them. */
public class Groups<T> extends Group<Group<T>> {

    public Groups() {
    }

    protected Groups(Parcel in) {
        super(in);
    }

    public static final Creator<Groups> CREATOR = new Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel in) {
            return new Groups(in);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };
}
