/*
 * Wraps a single Photo so it can travel in an Android Parcel. The photo is written as a nested
 * Parcelable and read back with Photo's class loader, and a null photo comes back as null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoResponse implements ParcelableModel, Parcelable {
    public Photo photo;

    public PhotoResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.photo, i);
    }

    public PhotoResponse(Parcel parcel) {
        this.photo = parcel.readParcelable(Photo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhotoResponse> CREATOR = new Parcelable.Creator<PhotoResponse>() {
        @Override
        public PhotoResponse createFromParcel(Parcel parcel) {
            return new PhotoResponse(parcel);
        }

        @Override
        public PhotoResponse[] newArray(int i) {
            return new PhotoResponse[i];
        }
    };
}
