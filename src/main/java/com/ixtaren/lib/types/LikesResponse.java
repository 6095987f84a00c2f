/*
 * Wraps one Groups<User> of likers and parcels it as a single nested Parcelable; a null likers
 * value round-trips as null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class LikesResponse implements ParcelableModel, Parcelable {

    public Groups<User> likers;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(likers, flags);
    }

    public LikesResponse(Parcel in){
        // The nested object is resolved through Groups' class loader, and the read order matches
        // the single write above.
        likers = in.readParcelable(Groups.class.getClassLoader());
    }

    public static final Parcelable.Creator<LikesResponse> CREATOR
            = new Parcelable.Creator<LikesResponse>() {
        @Override
        public LikesResponse createFromParcel(Parcel in) {
            return new LikesResponse(in);
        }

        @Override
        public LikesResponse[] newArray(int size) {
            return new LikesResponse[size];
        }
    };
}
