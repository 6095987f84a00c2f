package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A response without a result body. */
public class EmptyResult implements FoursquareObject, ParcelableModel, Parcelable {
    public EmptyResult() {
    }

    protected EmptyResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EmptyResult> CREATOR = new Creator<EmptyResult>() {
        @Override
        public EmptyResult createFromParcel(Parcel in) {
            return new EmptyResult(in);
        }

        @Override
        public EmptyResult[] newArray(int size) {
            return new EmptyResult[size];
        }
    };
}
