package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The user's friends. */
public class FriendsResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public FriendsResponse() {
    }

    protected FriendsResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FriendsResponse> CREATOR = new Creator<FriendsResponse>() {
        @Override
        public FriendsResponse createFromParcel(Parcel in) {
            return new FriendsResponse(in);
        }

        @Override
        public FriendsResponse[] newArray(int size) {
            return new FriendsResponse[size];
        }
    };
}
