/*
 * Gathers a venue, a Checkin, a PCheckin, a tip, headline and caption text, photos and two flags,
 * and parcels them in that order. The Parcel constructor reads them back in the same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentVenue implements ParcelableModel, Parcelable {
    public Venue venue;
    public Checkin checkin;
    public PCheckin privateCheckin;
    public Tip tip;
    public TextEntities headline;
    public TextEntities caption;
    public Group<Object> photos;
    public boolean favorite;
    public boolean visited;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each object is written with writeParcelable, which records its class so that
        // readParcelable can rebuild the right type. Any of them may be null.
        parcel.writeParcelable(venue, flags);
        parcel.writeParcelable(checkin, flags);
        parcel.writeParcelable(privateCheckin, flags);
        parcel.writeParcelable(tip, flags);
        parcel.writeParcelable(headline, flags);
        parcel.writeParcelable(caption, flags);
        parcel.writeParcelable(photos, flags);
        // favorite and visited are single bytes, 1 or 0, and read back as true when nonzero.
        parcel.writeByte((byte) (favorite ? 1 : 0));
        parcel.writeByte((byte) (visited ? 1 : 0));
    }

    public RecentVenue(Parcel p) {
        venue = p.readParcelable(Venue.class.getClassLoader());
        checkin = p.readParcelable(Checkin.class.getClassLoader());
        privateCheckin = p.readParcelable(PCheckin.class.getClassLoader());
        tip = p.readParcelable(Tip.class.getClassLoader());
        // headline and caption share the TextEntities type, so only their order in the parcel
        // tells them apart. Swapping these two reads would swap the texts.
        headline = p.readParcelable(TextEntities.class.getClassLoader());
        caption = p.readParcelable(TextEntities.class.getClassLoader());
        photos = p.readParcelable(Group.class.getClassLoader());
        favorite = p.readByte() != 0;
        visited = p.readByte() != 0;
    }

    public RecentVenue() {
    }

    public static final Creator<RecentVenue> CREATOR = new Creator<RecentVenue>() {
        public RecentVenue createFromParcel(Parcel parcel) {
            return new RecentVenue(parcel);
        }

        public RecentVenue[] newArray(int size) {
            return new RecentVenue[size];
        }
    };
}
