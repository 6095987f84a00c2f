/*
 * Pairs an int type with a Group of untyped items, and copies both through a Parcel: the int
 * first, then the group.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Snippet implements ParcelableModel, Parcelable {

    public int type;
    public Group<Object> items;

    public Snippet(Parcel in) {
        type = in.readInt();
        // readParcelable rebuilds whatever Group was written, or null if items was null when
        // written. Its element types depend on Group's own parceling.
        items = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(items, flags);
    }

    public static final Creator<Snippet> CREATOR = new Creator<Snippet>() {
        @Override
        public Snippet createFromParcel(Parcel in) {
            return new Snippet(in);
        }

        @Override
        public Snippet[] newArray(int size) {
            return new Snippet[size];
        }
    };
}
