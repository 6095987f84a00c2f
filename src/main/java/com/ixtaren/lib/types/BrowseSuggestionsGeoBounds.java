/*
 * Pairs geographic bounds with a display label for browse suggestions. A Parcel carries the bounds
 * first and then the label, and the constructor reads them in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseSuggestionsGeoBounds implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<BrowseSuggestionsGeoBounds> CREATOR = new Parcelable.Creator<BrowseSuggestionsGeoBounds>() {
        public BrowseSuggestionsGeoBounds createFromParcel(Parcel source) {
            return new BrowseSuggestionsGeoBounds(source);
        }

        public BrowseSuggestionsGeoBounds[] newArray(int size) {
            return new BrowseSuggestionsGeoBounds[size];
        }
    };
    public GeocoderLocation.Bounds bounds;
    public String label;

    public BrowseSuggestionsGeoBounds(Parcel in) {
        // Uses the class loader of GeocoderLocation.Bounds so that the nested Parcelable can be
        // found while reading.
        bounds = in.readParcelable(GeocoderLocation.Bounds.class.getClassLoader());
        label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bounds, flags);
        dest.writeString(label);
    }
}
