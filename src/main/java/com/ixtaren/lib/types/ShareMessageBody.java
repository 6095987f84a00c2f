package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The parts of a share message's body. */
public class ShareMessageBody implements ParcelableModel, Parcelable {
    public ShareMessageBody() {
    }

    protected ShareMessageBody(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ShareMessageBody> CREATOR = new Creator<ShareMessageBody>() {
        @Override
        public ShareMessageBody createFromParcel(Parcel in) {
            return new ShareMessageBody(in);
        }

        @Override
        public ShareMessageBody[] newArray(int size) {
            return new ShareMessageBody[size];
        }
    };
}
