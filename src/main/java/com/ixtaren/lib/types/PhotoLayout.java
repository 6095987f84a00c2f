/*
 * Describes a photo layout by a name and six PhotoLayoutDetail slots (top, bottom, left, right,
 * center and background) and carries them through an Android Parcel. Each slot is a nested
 * Parcelable and may be null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoLayout implements ParcelableModel, Parcelable {

    public String name;
    public PhotoLayoutDetail top;
    public PhotoLayoutDetail bottom;
    public PhotoLayoutDetail left;
    public PhotoLayoutDetail right;
    public PhotoLayoutDetail center;
    public PhotoLayoutDetail background;

    /**
     * Reads the name and then the six slots in the order writeToParcel writes them. Swapping two
     * lines here without the matching swap there would load one slot's label and value into
     * another.
     */
    public PhotoLayout(Parcel parcel) {
        this.name = parcel.readString();
        // Each slot is read with PhotoLayoutDetail's class loader so its CREATOR can be found. A
        // slot written as null reads back as null.
        this.top = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
        this.bottom = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
        this.left = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
        this.right = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
        this.center = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
        this.background = parcel.readParcelable(PhotoLayoutDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeParcelable(this.top, i);
        parcel.writeParcelable(this.bottom, i);
        parcel.writeParcelable(this.left, i);
        parcel.writeParcelable(this.right, i);
        parcel.writeParcelable(this.center, i);
        parcel.writeParcelable(this.background, i);
    }

    public static final Parcelable.Creator<PhotoLayout> CREATOR = new Parcelable.Creator<PhotoLayout>() {
        @Override
        public PhotoLayout createFromParcel(Parcel parcel) {
            return new PhotoLayout(parcel);
        }

        @Override
        public PhotoLayout[] newArray(int i) {
            return new PhotoLayout[i];
        }
    };
}
