/*
 * Check-in record that extends a parcelable base type with timestamps, a venue, a callback,
 * elapsed time and coordinates. Its Parcel layout is the superclass data followed by its own
 * fields, so both the constructor and writeToParcel call super first.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class PCheckin extends FoursquareBase {

    public long createdAt;
    public long updatedAt;
    public Venue venue;
    public CallbackUri callbackUri;
    public long elapsed;
    /**
     * Coordinates are stored in single-precision float, both in the field and on the wire.
     */
    public float latitude;
    public float longitude;

    public PCheckin() {
        super();
    }

    /**
     * Reads in the order writeToParcel writes: createdAt, updatedAt, venue, callbackUri, elapsed,
     * latitude, longitude.
     */
    public PCheckin(Parcel in) {
        super(in);
        createdAt = in.readLong();
        updatedAt = in.readLong();
        venue = in.readParcelable(Venue.class.getClassLoader());
        callbackUri = in.readParcelable(CallbackUri.class.getClassLoader());
        elapsed = in.readLong();
        latitude = in.readFloat();
        longitude = in.readFloat();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(callbackUri, flags);
        dest.writeLong(elapsed);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
    }

    public static final Creator<PCheckin> CREATOR = new Creator<PCheckin>() {
        @Override
        public PCheckin createFromParcel(Parcel in) {
            return new PCheckin(in);
        }

        @Override
        public PCheckin[] newArray(int size) {
            return new PCheckin[size];
        }
    };
}
