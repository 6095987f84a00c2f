package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The user's pending friend requests. */
public class FriendRequestsResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public FriendRequestsResponse() {
    }

    protected FriendRequestsResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FriendRequestsResponse> CREATOR = new Creator<FriendRequestsResponse>() {
        @Override
        public FriendRequestsResponse createFromParcel(Parcel in) {
            return new FriendRequestsResponse(in);
        }

        @Override
        public FriendRequestsResponse[] newArray(int size) {
            return new FriendRequestsResponse[size];
        }
    };
}
