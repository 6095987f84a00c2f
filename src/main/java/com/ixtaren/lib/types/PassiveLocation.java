/*
 * Records one location sample for a user: source, note, start, end and creation times,
 * coordinates, a type code, the provider, geo display data and address text. It round-trips
 * through a Parcel, where writeToParcel fixes the order of the thirteen fields and the Parcel
 * constructor reads them back in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PassiveLocation implements ParcelableModel, Parcelable {

    public User user;
    public String source;
    public TextEntities note;
    public long startTime;
    public long endTime;
    public long createdAt;
    public float latitude;
    public float longitude;
    public int type;
    public String provider;
    public DisplayGeo geo;
    public String address;
    public String city;

    /**
     * Empty constructor for direct construction; every field starts at its default.
     */
    public PassiveLocation() {
        super();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(source);
        dest.writeParcelable(note, flags);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(createdAt);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeInt(type);
        dest.writeString(provider);
        dest.writeParcelable(geo, flags);
        dest.writeString(address);
        dest.writeString(city);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public PassiveLocation(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        source = in.readString();
        note = in.readParcelable(TextEntities.class.getClassLoader());
        // The three timestamps are all longs read in the order start, end, created; swapping any
        // two reads would silently swap their values, since the types still match.
        startTime = in.readLong();
        endTime = in.readLong();
        createdAt = in.readLong();
        latitude = in.readFloat();
        longitude = in.readFloat();
        type = in.readInt();
        provider = in.readString();
        geo = in.readParcelable(DisplayGeo.class.getClassLoader());
        address = in.readString();
        city = in.readString();
    }

    public static final Creator<PassiveLocation> CREATOR = new Creator<PassiveLocation>() {
        @Override
        public PassiveLocation createFromParcel(Parcel in) {
            return new PassiveLocation(in);
        }

        @Override
        public PassiveLocation[] newArray(int size) {
            return new PassiveLocation[size];
        }
    };
}
