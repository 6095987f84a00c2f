package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The week's summary of the user's activity. */
public class WeeklyRoundupResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public WeeklyRoundupResponse() {
    }

    protected WeeklyRoundupResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WeeklyRoundupResponse> CREATOR = new Creator<WeeklyRoundupResponse>() {
        @Override
        public WeeklyRoundupResponse createFromParcel(Parcel in) {
            return new WeeklyRoundupResponse(in);
        }

        @Override
        public WeeklyRoundupResponse[] newArray(int size) {
            return new WeeklyRoundupResponse[size];
        }
    };
}
