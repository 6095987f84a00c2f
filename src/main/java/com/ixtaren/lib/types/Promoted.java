/*
 * Holds the text, image and link strings, the category, the active flag and the start and end
 * strings of one promotion. It parcels them in declaration order, and the constructor reads them
 * back in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Promoted implements ParcelableModel, Parcelable {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public String ctaText;
    public String category;
    public boolean active;
    /**
     * startDate and endDate are kept as plain strings and are not parsed anywhere in this class,
     * so their format is whatever the producer sets.
     */
    public String startDate;
    public String endDate;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Nine values are written, and the constructor must read nine in the same positions. Null
        // strings come back as null.
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(imageUrl);
        parcel.writeString(linkUrl);
        parcel.writeString(ctaText);
        parcel.writeString(category);
        parcel.writeByte((byte) (active ? 1 : 0));     //if active ==true, byte ==1
        parcel.writeString(startDate);
        parcel.writeString(endDate);
    }

    public Promoted(Parcel p) {
        title = p.readString();
        subtitle = p.readString();
        imageUrl = p.readString();
        linkUrl = p.readString();
        ctaText = p.readString();
        category = p.readString();
        active = p.readByte() != 0;     //active ==true if p.readByte() != 0
        startDate = p.readString();
        endDate = p.readString();
    }

    /**
     * Leaves every string null and active false.
     */
    public Promoted() {
    }

    public static final Creator<Promoted> CREATOR = new Creator<Promoted>() {
        public Promoted createFromParcel(Parcel parcel) {
            return new Promoted(parcel);
        }

        public Promoted[] newArray(int size) {
            return new Promoted[size];
        }
    };
}
