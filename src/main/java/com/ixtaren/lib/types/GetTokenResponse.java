package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The token that an app exchange returns. */
public class GetTokenResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public GetTokenResponse() {
    }

    protected GetTokenResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GetTokenResponse> CREATOR = new Creator<GetTokenResponse>() {
        @Override
        public GetTokenResponse createFromParcel(Parcel in) {
            return new GetTokenResponse(in);
        }

        @Override
        public GetTokenResponse[] newArray(int size) {
            return new GetTokenResponse[size];
        }
    };
}
