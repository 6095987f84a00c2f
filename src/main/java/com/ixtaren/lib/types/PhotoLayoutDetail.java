/*
 * Holds one label and value pair for a PhotoLayout slot, parceled as two strings with the label
 * first. The constructor and writeToParcel must keep that order. Either string may be null, and
 * Parcel's string calls carry the null through.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoLayoutDetail implements ParcelableModel, Parcelable {

    public String label;
    public String value;

    public PhotoLayoutDetail(Parcel parcel) {
        this.label = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeString(this.value);
    }

    public static final Parcelable.Creator<PhotoLayoutDetail>CREATOR = new Parcelable.Creator<PhotoLayoutDetail>() {
        @Override
        public PhotoLayoutDetail createFromParcel(Parcel parcel) {
            return new PhotoLayoutDetail(parcel);
        }

        @Override
        public PhotoLayoutDetail[] newArray(int i) {
            return new PhotoLayoutDetail[i];
        }
    };

}
