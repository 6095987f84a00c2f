/*
 * Holds a likers group and a liked flag, parcelled as a nested Parcelable followed by an int.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeRatingResult implements ParcelableModel, Parcelable {

    public Groups<User> likers;
    public boolean liked;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(likers, flags);
        // true becomes 1 and false 0; the constructor treats only 1 as true.
        dest.writeInt(liked ? 1:0);
    }

    public LikeRatingResult(Parcel in){
        // A null likers value was written as a null marker and comes back as null.
        likers = in.readParcelable(Groups.class.getClassLoader());
        liked = in.readInt() == 1;
    }

    public LikeRatingResult() {
    }

    public static final Parcelable.Creator<LikeRatingResult> CREATOR
            = new Parcelable.Creator<LikeRatingResult>() {
        @Override
        public LikeRatingResult createFromParcel(Parcel in) {
            return new LikeRatingResult(in);
        }

        @Override
        public LikeRatingResult[] newArray(int size) {
            return new LikeRatingResult[size];
        }
    };
}
