package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The tree of venue categories. */
public class CategoriesResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public CategoriesResponse() {
    }

    protected CategoriesResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CategoriesResponse> CREATOR = new Creator<CategoriesResponse>() {
        @Override
        public CategoriesResponse createFromParcel(Parcel in) {
            return new CategoriesResponse(in);
        }

        @Override
        public CategoriesResponse[] newArray(int size) {
            return new CategoriesResponse[size];
        }
    };
}
