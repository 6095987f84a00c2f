/*
 * Person name with first and last parts, which round-trips through a Parcel as two strings, first
 * name then last.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Name implements ParcelableModel, Parcelable {

    public String firstName;
    public String lastName;

    /**
     * No-argument constructor for building an instance directly; both fields start null.
     */
    public Name() {
        super();
    }

    public Name(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };
}
