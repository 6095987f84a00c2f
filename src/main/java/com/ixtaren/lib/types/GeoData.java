package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A point of a user's map. */
public class GeoData implements ParcelableModel, Parcelable {
    public GeoData() {
    }

    protected GeoData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeoData> CREATOR = new Creator<GeoData>() {
        @Override
        public GeoData createFromParcel(Parcel in) {
            return new GeoData(in);
        }

        @Override
        public GeoData[] newArray(int size) {
            return new GeoData[size];
        }
    };
}
