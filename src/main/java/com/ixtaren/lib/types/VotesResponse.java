package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** Votes cast on a venue's attributes. */
public class VotesResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public VotesResponse() {
    }

    protected VotesResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VotesResponse> CREATOR = new Creator<VotesResponse>() {
        @Override
        public VotesResponse createFromParcel(Parcel in) {
            return new VotesResponse(in);
        }

        @Override
        public VotesResponse[] newArray(int size) {
            return new VotesResponse[size];
        }
    };
}
