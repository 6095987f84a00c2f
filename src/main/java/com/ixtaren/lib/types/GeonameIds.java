package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** Geonames ids of the places that contain a venue. */
public class GeonameIds implements ParcelableModel, Parcelable {
    public GeonameIds() {
    }

    protected GeonameIds(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeonameIds> CREATOR = new Creator<GeonameIds>() {
        @Override
        public GeonameIds createFromParcel(Parcel in) {
            return new GeonameIds(in);
        }

        @Override
        public GeonameIds[] newArray(int size) {
            return new GeonameIds[size];
        }
    };
}
