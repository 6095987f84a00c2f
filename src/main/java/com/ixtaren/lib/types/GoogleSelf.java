package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The user that a Google sign-in matched. */
public class GoogleSelf implements FoursquareObject, ParcelableModel, Parcelable {
    public GoogleSelf() {
    }

    protected GoogleSelf(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GoogleSelf> CREATOR = new Creator<GoogleSelf>() {
        @Override
        public GoogleSelf createFromParcel(Parcel in) {
            return new GoogleSelf(in);
        }

        @Override
        public GoogleSelf[] newArray(int size) {
            return new GoogleSelf[size];
        }
    };
}
