/*
 * Wraps one image URL and copies it through a Parcel as a single string; a null url comes back as
 * null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements ParcelableModel, Parcelable {

    public String url;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public Image(Parcel in) {
        url = in.readString();
    }

    /**
     * Parcel.readParcelable and typed-list reads use this CREATOR to rebuild an Image.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

}
