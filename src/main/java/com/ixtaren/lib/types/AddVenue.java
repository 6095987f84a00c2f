/*
 * Holds the outcome of adding a venue: the venues that were added, any duplicate venues, a message
 * and the resulting venue, all parceled in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddVenue implements ParcelableModel, Parcelable {
    public ArrayList<Venue> addedVenues;
    public ArrayList<Venue> duplicateVenues;
    public String message;
    public Venue venue;

    public AddVenue(Parcel in) {
        // Both lists were written with writeTypedList, so they are rebuilt with Venue.CREATOR
        // rather than looked up by class name, and a null list comes back null.
        this.addedVenues = in.createTypedArrayList(Venue.CREATOR);
        this.duplicateVenues = in.createTypedArrayList(Venue.CREATOR);
        this.message = in.readString();
        this.venue = (Venue) in.readParcelable(Venue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.addedVenues);
        dest.writeTypedList(this.duplicateVenues);
        dest.writeString(this.message);
        dest.writeParcelable(this.venue, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddVenue> CREATOR = new Creator<AddVenue>() {
        @Override
        public final AddVenue createFromParcel(Parcel source) {
            return new AddVenue(source);
        }

        @Override
        public final AddVenue[] newArray(int size) {
            return new AddVenue[size];
        }
    };
}
