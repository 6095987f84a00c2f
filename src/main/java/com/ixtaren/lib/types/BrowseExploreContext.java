/*
 * Captures the context an explore search ran in: the query text, one geocoded location, the
 * current venue and a list of geocoded locations, parceled in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrowseExploreContext implements ParcelableModel, Parcelable {
    public CurrentVenue currentVenue;
    public ArrayList<GeocoderLocation> geocoderLocations;
    public GeocoderLocation geocoderLocation;
    public String query;

    public BrowseExploreContext(Parcel in) {
        this.query = in.readString();
        this.geocoderLocation = (GeocoderLocation) in.readParcelable(GeocoderLocation.class.getClassLoader());
        this.currentVenue = (CurrentVenue) in.readParcelable(CurrentVenue.class.getClassLoader());
        // The list uses createTypedArrayList with GeocoderLocation.CREATOR because writeTypedList
        // stores no class name for each element. The single location above is read through
        // readParcelable with its class loader instead.
        this.geocoderLocations = in.createTypedArrayList(GeocoderLocation.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
        dest.writeParcelable(this.geocoderLocation, flags);
        dest.writeParcelable(this.currentVenue, flags);
        dest.writeTypedList(this.geocoderLocations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExploreContext> CREATOR = new Creator<BrowseExploreContext>() {
        @Override
        public final BrowseExploreContext createFromParcel(Parcel source) {
            return new BrowseExploreContext(source);
        }

        @Override
        public final BrowseExploreContext[] newArray(int size) {
            return new BrowseExploreContext[size];
        }
    };
}
