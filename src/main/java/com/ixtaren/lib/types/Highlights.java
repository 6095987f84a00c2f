package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** Highlights of a radar update. */
public class Highlights implements ParcelableModel, Parcelable {
    public Highlights() {
    }

    protected Highlights(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Highlights> CREATOR = new Creator<Highlights>() {
        @Override
        public Highlights createFromParcel(Parcel in) {
            return new Highlights(in);
        }

        @Override
        public Highlights[] newArray(int size) {
            return new Highlights[size];
        }
    };
}
