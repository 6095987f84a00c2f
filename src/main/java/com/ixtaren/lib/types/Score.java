/*
 * Parcelable model of a score with images, a title, a numeric value, a target and an enabled flag.
 * writeToParcel and the Parcel constructor must visit the eight fields in the same order, because
 * a Parcel stores values by position with no field names.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Score implements ParcelableModel, Parcelable {

    public Photo headerPhoto;
    public String title;
    public int value;
    public Photo thumbnail;
    public Target target;
    public boolean enabled;
    @Deprecated public String legacyText;
    public Photo badgePhoto;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(headerPhoto, flags);
        dest.writeString(title);
        dest.writeInt(value);
        dest.writeParcelable(thumbnail, flags);
        dest.writeParcelable(target, flags);
        // The boolean goes out as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        // The deprecated text is still written and read, so the fields after it, such as
        // badgePhoto, keep their positions.
        dest.writeString(legacyText);
        dest.writeParcelable(badgePhoto, flags);
    }

    public Score() {
    }

    public Score(Parcel in) {
        headerPhoto = in.readParcelable(Photo.class.getClassLoader());
        title = in.readString();
        value = in.readInt();
        thumbnail = in.readParcelable(Photo.class.getClassLoader());
        target = in.readParcelable(Target.class.getClassLoader());
        enabled = in.readByte() != 0;
        legacyText = in.readString();
        badgePhoto = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Score> CREATOR = new Parcelable.Creator<Score>() {
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        public Score[] newArray(int size) {
            return new Score[size];
        }
    };
}
