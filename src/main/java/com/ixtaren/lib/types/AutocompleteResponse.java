package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The suggestions for a partly typed search. */
public class AutocompleteResponse implements FoursquareObject, ParcelableModel, Parcelable {
    public AutocompleteResponse() {
    }

    protected AutocompleteResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AutocompleteResponse> CREATOR = new Creator<AutocompleteResponse>() {
        @Override
        public AutocompleteResponse createFromParcel(Parcel in) {
            return new AutocompleteResponse(in);
        }

        @Override
        public AutocompleteResponse[] newArray(int size) {
            return new AutocompleteResponse[size];
        }
    };
}
