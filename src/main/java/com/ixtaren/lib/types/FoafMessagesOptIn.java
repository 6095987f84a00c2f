package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A friends-of-friends messages opt-in prompt. */
public class FoafMessagesOptIn implements ParcelableModel, Parcelable {
    public FoafMessagesOptIn() {
    }

    protected FoafMessagesOptIn(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FoafMessagesOptIn> CREATOR = new Creator<FoafMessagesOptIn>() {
        @Override
        public FoafMessagesOptIn createFromParcel(Parcel in) {
            return new FoafMessagesOptIn(in);
        }

        @Override
        public FoafMessagesOptIn[] newArray(int size) {
            return new FoafMessagesOptIn[size];
        }
    };
}
