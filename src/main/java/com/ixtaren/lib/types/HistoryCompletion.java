package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A completion of the user's history search. */
public class HistoryCompletion implements FoursquareObject, ParcelableModel, Parcelable {
    public HistoryCompletion() {
    }

    protected HistoryCompletion(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<HistoryCompletion> CREATOR = new Creator<HistoryCompletion>() {
        @Override
        public HistoryCompletion createFromParcel(Parcel in) {
            return new HistoryCompletion(in);
        }

        @Override
        public HistoryCompletion[] newArray(int size) {
            return new HistoryCompletion[size];
        }
    };
}
