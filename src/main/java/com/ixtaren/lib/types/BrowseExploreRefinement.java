/*
 * Holds one refinement choice in a browse/explore query: a key, a display label, an optional
 * subtitle and the value sent for the refinement. Equality and hashing use only key and
 * refinementValue. The Parcel form is the four strings in a fixed order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseExploreRefinement implements ParcelableModel, Parcelable {

    public static final Parcelable.Creator<BrowseExploreRefinement> CREATOR = new Parcelable.Creator<BrowseExploreRefinement>() {
        public BrowseExploreRefinement createFromParcel(Parcel source) {
            return new BrowseExploreRefinement(source);
        }

        public BrowseExploreRefinement[] newArray(int size) {
            return new BrowseExploreRefinement[size];
        }
    };
    public String key;
    public String label;
    public String subtitle;
    public String refinementValue;

    /**
     * Leaves subtitle null. Only the Parcel constructor or a direct assignment sets it.
     */
    public BrowseExploreRefinement(String key, String label, String refinementValue) {
        this.key = key;
        this.label = label;
        this.refinementValue = refinementValue;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof BrowseExploreRefinement) {
            BrowseExploreRefinement other = (BrowseExploreRefinement) o;
            // Compares only key and refinementValue. Two refinements with the same key and value
            // but different labels or subtitles are equal. The fields of the other object are
            // dereferenced, so both fields are expected to be non-null.
            equals = other.key.equals(key) && other.refinementValue.equals(refinementValue);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the two fields that equals compares, so equal refinements get equal
        // hash codes.
        return key.hashCode() + refinementValue.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.label);
        dest.writeString(this.subtitle);
        dest.writeString(this.refinementValue);
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them.
     */
    public BrowseExploreRefinement(Parcel in) {
        this.key = in.readString();
        this.label = in.readString();
        this.subtitle = in.readString();
        this.refinementValue = in.readString();
    }
}
