/*
 * Holds a key, a value, an enabled flag and a description, and parcels them in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteSetting implements ParcelableModel, Parcelable {

    public String key;
    public String value;
    public boolean enabled;
    public String description;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
        // enabled is an int, 1 or 0, and reads back as true only when it equals 1.
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeString(description);
    }

    /**
     * Strings come back null when null was written. This is the sole constructor, so instances
     * come only from a Parcel.
     */
    public RemoteSetting(Parcel p) {
        key = p.readString();
        value = p.readString();
        enabled = p.readInt() == 1;
        description = p.readString();
    }

    public static final Creator<RemoteSetting> CREATOR = new Creator<RemoteSetting>() {
        public RemoteSetting createFromParcel(Parcel parcel) {
            return new RemoteSetting(parcel);
        }

        public RemoteSetting[] newArray(int size) {
            return new RemoteSetting[size];
        }
    };
}
