/*
 * Holds a suggestion's title, subtitle, photo, detail text and geographic bounds, and moves them
 * through a Parcel. writeToParcel and the Parcel constructor walk the five fields in one order,
 * and CREATOR is the entry point the platform uses to rebuild an instance.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Suggestion implements ParcelableModel, Parcelable {

    public String title;

    public String subtitle;

    public Photo photo;

    public String detail;

    public GeoBounds geoBounds;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.detail);
        dest.writeParcelable(this.geoBounds, flags);
    }

    /**
     * Reads strictly in write order: three strings with two nested parcelables between them.
     * Reordering either side makes later reads pick up the wrong values, since a Parcel has no
     * field names.
     */
    public Suggestion(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.detail = in.readString();
        this.geoBounds = in.readParcelable(GeoBounds.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * readParcelable finds this field by name when it reads a Suggestion, as
     * TextEntitiesWithObject does for the "query" type.
     */
    public static final Creator<Suggestion> CREATOR = new Creator<Suggestion>() {
        @Override
        public Suggestion createFromParcel(Parcel source) {
            return new Suggestion(source);
        }

        @Override
        public Suggestion[] newArray(int size) {
            return new Suggestion[size];
        }
    };
}
