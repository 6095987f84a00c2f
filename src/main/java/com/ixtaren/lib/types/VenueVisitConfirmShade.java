package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** The prompt that asks whether the user was at a venue. */
public class VenueVisitConfirmShade implements ParcelableModel, Parcelable {
    public VenueVisitConfirmShade() {
    }

    protected VenueVisitConfirmShade(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VenueVisitConfirmShade> CREATOR = new Creator<VenueVisitConfirmShade>() {
        @Override
        public VenueVisitConfirmShade createFromParcel(Parcel in) {
            return new VenueVisitConfirmShade(in);
        }

        @Override
        public VenueVisitConfirmShade[] newArray(int size) {
            return new VenueVisitConfirmShade[size];
        }
    };
}
