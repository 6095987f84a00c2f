/*
 * Holds a version, two flags, nested pings, signalScan and highlights objects, and message and
 * status strings, and parcels them in that order. The nested Pings class wraps one group of items
 * and parcels it the same way.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RadarUpdateResponse implements ParcelableModel, Parcelable {
    public int version;
    public boolean changed;
    /**
     * enabled keeps this true value only for instances made with the no-argument constructor. The
     * Parcel constructor overwrites it with the stored value.
     */
    public boolean enabled = true;
    public Pings pings;
    public SignalScan signalScan;
    public Highlights highlights;
    public String message;
    public String status;

    public static class Pings implements ParcelableModel, Parcelable {
        public Group<Object> items;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(items, flags);
        }

        /**
         * items is read with Group's class loader and may be null.
         */
        public Pings(Parcel p) {
            items = p.readParcelable(Group.class.getClassLoader());
        }

        public Pings() {}

        public static final Creator<Pings> CREATOR = new Creator<Pings>() {
            public Pings createFromParcel(Parcel parcel) {
                return new Pings(parcel);
            }

            public Pings[] newArray(int size) {
                return new Pings[size];
            }
        };
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        // Both flags are written as ints, 1 or 0. On reading, only 1 counts as true: enabled
        // written as true comes back true, and any other int gives false.
        parcel.writeInt(changed ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeParcelable(pings, flags);
        parcel.writeParcelable(signalScan, flags);
        parcel.writeParcelable(highlights, flags);
        parcel.writeString(message);
        parcel.writeString(status);
    }

    public RadarUpdateResponse(Parcel p) {
        this.version = p.readInt();
        this.changed = p.readInt() == 1;
        this.enabled = p.readInt() == 1;
        // Each nested object is read with its own class loader, and a null written by
        // writeParcelable comes back null.
        this.pings = p.readParcelable(Pings.class.getClassLoader());
        this.signalScan = p.readParcelable(SignalScan.class.getClassLoader());
        this.highlights = p.readParcelable(Highlights.class.getClassLoader());
        this.message = p.readString();
        this.status = p.readString();
    }

    public RadarUpdateResponse() {}

    public static final Creator<RadarUpdateResponse> CREATOR = new Creator<RadarUpdateResponse>() {
        public RadarUpdateResponse createFromParcel(Parcel parcel) {
            return new RadarUpdateResponse(parcel);
        }

        public RadarUpdateResponse[] newArray(int size) {
            return new RadarUpdateResponse[size];
        }
    };
}
