/*
 * Pairs a venue with a group of photos and carries both through an Android Parcel.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotosResponse implements ParcelableModel, Parcelable {

    public Venue venue;
    public Group<Photo> photos;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // photos is written first and venue second, the reverse of the field declarations. The
        // Parcel constructor reads in this same order, so both must change together.
        parcel.writeParcelable(this.photos, i);
        parcel.writeParcelable(this.venue, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PhotosResponse(Parcel parcel) {
        this.photos = parcel.readParcelable(Group.class.getClassLoader());
        this.venue = parcel.readParcelable(Venue.class.getClassLoader());
    }

    public static final Parcelable.Creator<PhotosResponse> CREATOR = new Parcelable.Creator<PhotosResponse>() {
        @Override
        public PhotosResponse createFromParcel(Parcel parcel) {
            return new PhotosResponse(parcel);
        }

        @Override
        public PhotosResponse[] newArray(int i) {
            return new PhotosResponse[i];
        }
    };
}
