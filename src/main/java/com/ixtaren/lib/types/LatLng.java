/*
 * A latitude/longitude pair of doubles with value equality and a matching hash, parcelled as two
 * doubles with latitude first.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements ParcelableModel, Parcelable {

    public double latitude;
    public double longitude;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LatLng latLng = (LatLng) o;
        // Double.compare rather than == makes NaN equal to NaN and tells 0.0 apart from -0.0,
        // which keeps equals consistent with the bit-based hash below.
        if (Double.compare(latLng.latitude, latitude) != 0) return false;
        return Double.compare(latLng.longitude, longitude) == 0;

    }

    @Override
    public final int hashCode() {
        // Each double's 64-bit pattern folds to an int by XOR of its high and low halves, the same
        // as Double.hashCode. The two results are then combined with the 31 multiplier.
        long temp;
        temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public LatLng(Parcel in){
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public LatLng() {
    }

    public static final Creator<LatLng> CREATOR
            = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
