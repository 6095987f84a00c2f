package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A section of a venue's attributes. */
public class VenueAttributeSection implements ParcelableModel, Parcelable {
    public VenueAttributeSection() {
    }

    protected VenueAttributeSection(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VenueAttributeSection> CREATOR = new Creator<VenueAttributeSection>() {
        @Override
        public VenueAttributeSection createFromParcel(Parcel in) {
            return new VenueAttributeSection(in);
        }

        @Override
        public VenueAttributeSection[] newArray(int size) {
            return new VenueAttributeSection[size];
        }
    };
}
