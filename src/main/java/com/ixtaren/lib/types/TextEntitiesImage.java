/*
 * Extends the text-and-entities type with one image photo; the base fields are parceled first and
 * the image is appended after them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TextEntitiesImage extends TextEntities {

    public Photo image;

    public TextEntitiesImage() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The image goes last so the Parcel constructor can read the base fields through super(in)
        // before reading it. writeToParcel is final here, so subclasses cannot append more fields.
        dest.writeParcelable(this.image, flags);
    }

    public TextEntitiesImage(Parcel in) {
        super(in);
        this.image = in.readParcelable(Photo.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TextEntitiesImage> CREATOR = new Parcelable.Creator<TextEntitiesImage>() {
        @Override
        public TextEntitiesImage createFromParcel(Parcel source) {
            return new TextEntitiesImage(source);
        }

        @Override
        public TextEntitiesImage[] newArray(int size) {
            return new TextEntitiesImage[size];
        }
    };
}
