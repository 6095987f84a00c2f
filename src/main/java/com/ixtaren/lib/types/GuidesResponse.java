package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The lists of places near a location. */
public class GuidesResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public GuidesResponse() {
    }

    protected GuidesResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GuidesResponse> CREATOR = new Creator<GuidesResponse>() {
        @Override
        public GuidesResponse createFromParcel(Parcel in) {
            return new GuidesResponse(in);
        }

        @Override
        public GuidesResponse[] newArray(int size) {
            return new GuidesResponse[size];
        }
    };
}
