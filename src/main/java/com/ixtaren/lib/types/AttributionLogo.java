package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The logo shown with content that comes from a partner. */
public class AttributionLogo implements ParcelableModel, Parcelable {
    public AttributionLogo() {
    }

    protected AttributionLogo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AttributionLogo> CREATOR = new Creator<AttributionLogo>() {
        @Override
        public AttributionLogo createFromParcel(Parcel in) {
            return new AttributionLogo(in);
        }

        @Override
        public AttributionLogo[] newArray(int size) {
            return new AttributionLogo[size];
        }
    };
}
