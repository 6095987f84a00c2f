/*
 * Adds an icon photo to the base text-and-entities type. Parceling writes the base fields first
 * and the icon last, and the Parcel constructor reads them back in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TextEntitiesAndIcon extends TextEntities {

    public Photo icon;


    public TextEntitiesAndIcon(Parcel in) {
        super(in);
        // Must come after super(in), which has already consumed the text and entity list from the
        // stream.
        this.icon = in.readParcelable(Photo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.icon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TextEntitiesAndIcon> CREATOR = new Parcelable.Creator<TextEntitiesAndIcon>() {
        @Override
        public TextEntitiesAndIcon createFromParcel(Parcel source) {
            return new TextEntitiesAndIcon(source);
        }

        @Override
        public TextEntitiesAndIcon[] newArray(int size) {
            return new TextEntitiesAndIcon[size];
        }
    };
}
