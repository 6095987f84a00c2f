/*
 * Holds a group of opinion items plus a liked flag, a comment and a public flag, carried across a
 * Parcel in that field order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Opinions implements ParcelableModel, Parcelable {
    public Group<Object> items;
    public boolean isLiked;
    public String comment;
    public boolean isPublic;

    public Opinions(Parcel in) {
        items = in.readParcelable(Group.class.getClassLoader());
        // The booleans travel as ints, 1 for true, and any other value reads as false, so these
        // reads must pair with the 1/0 writes below.
        isLiked = in.readInt() == 1;
        comment = in.readString();
        isPublic = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(items, flags);
        dest.writeInt(isLiked ? 1 : 0);
        dest.writeString(comment);
        dest.writeInt(isPublic ? 1 : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<Opinions> CREATOR = new Creator<Opinions>() {
        @Override
        public Opinions createFromParcel(Parcel in) {
            return new Opinions(in);
        }

        @Override
        public Opinions[] newArray(int size) {
            return new Opinions[size];
        }
    };
}
