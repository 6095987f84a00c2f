package com.ixtaren.lib.types;

import android.os.Parcel;

/**
 * Adds a group of items to the inherited text, entities and icon data, parceled after the base
 * class's own fields.
 */
public class UpsellJustification extends TextEntitiesAndIcon {
    public Group<Object> items;

    public UpsellJustification(Parcel in) {
        super(in);
        // Read after super(in) consumed the base fields; Group's class loader resolves the stored
        // class name, and a null group comes back as null.
        items = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel so the layout matches the Parcel constructor.
        dest.writeParcelable(items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpsellJustification> CREATOR = new Creator<UpsellJustification>() {
        @Override
        public UpsellJustification createFromParcel(Parcel in) {
            return new UpsellJustification(in);
        }

        @Override
        public UpsellJustification[] newArray(int size) {
            return new UpsellJustification[size];
        }
    };
}
