package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A search lens the user can switch on or off. */
public class Lens implements ParcelableModel, Parcelable {

    public int id;
    public boolean enabled;

    public Lens() {
    }

    protected Lens(Parcel in) {
        id = in.readInt();
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Lens> CREATOR = new Creator<Lens>() {
        @Override
        public Lens createFromParcel(Parcel in) {
            return new Lens(in);
        }

        @Override
        public Lens[] newArray(int size) {
            return new Lens[size];
        }
    };
}
