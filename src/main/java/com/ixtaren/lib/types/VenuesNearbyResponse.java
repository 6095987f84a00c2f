package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The venues around a location. */
public class VenuesNearbyResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public VenuesNearbyResponse() {
    }

    protected VenuesNearbyResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VenuesNearbyResponse> CREATOR = new Creator<VenuesNearbyResponse>() {
        @Override
        public VenuesNearbyResponse createFromParcel(Parcel in) {
            return new VenuesNearbyResponse(in);
        }

        @Override
        public VenuesNearbyResponse[] newArray(int size) {
            return new VenuesNearbyResponse[size];
        }
    };
}
