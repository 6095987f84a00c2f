package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The geographic areas that a search matched. */
public class GeoResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public GeoResponse() {
    }

    protected GeoResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeoResponse> CREATOR = new Creator<GeoResponse>() {
        @Override
        public GeoResponse createFromParcel(Parcel in) {
            return new GeoResponse(in);
        }

        @Override
        public GeoResponse[] newArray(int size) {
            return new GeoResponse[size];
        }
    };
}
