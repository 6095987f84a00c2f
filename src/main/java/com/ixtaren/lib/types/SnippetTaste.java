/*
 * Holds a taste count and a Group of tastes, and copies both through a Parcel with the count
 * first. CREATOR rebuilds an instance from that layout.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SnippetTaste implements ParcelableModel, Parcelable {

    public int count;
    public Group<Taste> tastes;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeParcelable(tastes, flags);
    }

    public static final Creator<SnippetTaste> CREATOR = new Creator<SnippetTaste>() {

        @Override
        public SnippetTaste createFromParcel(Parcel source) {
            return new SnippetTaste(source);
        }

        @Override
        public SnippetTaste[] newArray(int size) {
            return new SnippetTaste[size];
        }
    };

    public SnippetTaste(Parcel in) {
        count = in.readInt();
        // Reads the group with Group's class loader. A group written as null comes back null,
        // whatever the count says.
        tastes = in.readParcelable(Group.class.getClassLoader());
    }

}
