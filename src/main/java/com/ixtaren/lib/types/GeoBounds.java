/*
 * Names a rectangular area by its south-west and north-east LatLng corners. It writes the name and
 * then the two corners, and the Parcel constructor reads them in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoBounds implements ParcelableModel, Parcelable {
    public String name;

    public LatLng southWest;

    public LatLng northEast;

    public GeoBounds() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // South-west is written before north-east. Swapping either side alone would silently swap
        // the corners on read, because both have the same type.
        dest.writeParcelable(southWest, flags);
        dest.writeParcelable(northEast, flags);
    }

    public GeoBounds(Parcel in) {
        this.name = in.readString();
        // Uses LatLng's class loader to resolve each corner. A corner written as null comes back
        // null.
        this.southWest = in.readParcelable(LatLng.class.getClassLoader());
        this.northEast = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<GeoBounds> CREATOR = new Parcelable.Creator<GeoBounds>() {
        @Override public GeoBounds createFromParcel(Parcel source) {
            return new GeoBounds(source);
        }

        @Override public GeoBounds[] newArray(int size) {
            return new GeoBounds[size];
        }
    };
}
