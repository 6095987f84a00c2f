/*
 * Holds an immutable venue reference, made of an id plus an optional name, location and category,
 * and moves it through a Parcel. The String constructor sets only the id and leaves the other
 * three fields null. The Parcel constructor restores all four fields in the order writeToParcel
 * writes them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentVenue implements Parcelable, ParcelableModel {
    public final String venueId;
    public final String venueName;
    public final LatLng location;
    public final Category category;

    public CurrentVenue(String venueId) {
        this.venueId = venueId;
        venueName = null;
        location = null;
        category = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(venueId);
        dest.writeString(venueName);
        // Fields left null by the id-only constructor are written as null parcelables and read
        // back as null, so the round trip keeps them empty.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(category, flags);
    }

    public CurrentVenue(Parcel in) {
        venueId = in.readString();
        venueName = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
    }

    public static final Creator<CurrentVenue> CREATOR =
            new Creator<CurrentVenue>() {
                public CurrentVenue createFromParcel(Parcel in) {
                    return new CurrentVenue(in);
                }

                public CurrentVenue[] newArray(int size) {
                    return new CurrentVenue[size];
                }
            };
}
