/*
 * Holds the filter state for an explore query: a primary and a secondary intent, refinements, a
 * free-text query and an opening-time filter. It defines value equality over all five fields so
 * that two filter sets can be compared, and it parcels the fields in the order intent,
 * secondaryIntent, refinements, query, openAt.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrowseExploreFilters implements ParcelableModel, Parcelable {
    public BrowseExploreIntent intent = null;
    public OpenAtFilter openAt;
    /**
     * A new instance starts with no intents and an empty, non-null refinements list.
     */
    public ArrayList<BrowseExploreRefinement> refinements = new ArrayList();

    public BrowseExploreIntent secondaryIntent = null;

    public String query;

    public BrowseExploreFilters() {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BrowseExploreFilters)) {
            return false;
        }
        BrowseExploreFilters filters = (BrowseExploreFilters) o;
        // Each field goes through objectsEqual, so two nulls count as equal and a null never
        // equals a non-null value. The refinements are compared as lists, element by element in
        // order.
        return objectsEqual(this.query, filters.query) && objectsEqual(this.intent, filters.intent) && objectsEqual(this.secondaryIntent, filters.secondaryIntent) && objectsEqual(this.refinements, filters.refinements) && objectsEqual(this.openAt, filters.openAt);
    }

    @Override
    public int hashCode() {
        // The hash covers only intent, secondaryIntent and refinements. Equal filters still hash
        // the same because equals compares those fields too, but filters that differ only in query
        // or openAt get the same hash.
        return (nullSafeHash(this.intent) + nullSafeHash(this.secondaryIntent)) + nullSafeHash(this.refinements);
    }

    public boolean objectsEqual(Object o1, Object o2) {
        // Two values are equal when they are the same reference, which includes both being null,
        // and otherwise the check is left to o1.equals.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public int nullSafeHash(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.intent, flags);
        dest.writeParcelable(this.secondaryIntent, flags);
        dest.writeTypedList(this.refinements);
        dest.writeString(this.query);
        dest.writeParcelable(this.openAt, flags);
    }

    public BrowseExploreFilters(Parcel in) {
        this.intent = (BrowseExploreIntent) in.readParcelable(BrowseExploreIntent.class.getClassLoader());
        this.secondaryIntent = (BrowseExploreIntent) in.readParcelable(BrowseExploreIntent.class.getClassLoader());
        // A refinements list written as null is read back as null, which replaces the empty-list
        // default.
        this.refinements = in.createTypedArrayList(BrowseExploreRefinement.CREATOR);
        this.query = in.readString();
        this.openAt = (OpenAtFilter) in.readParcelable(OpenAtFilter.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExploreFilters> CREATOR = new Creator<BrowseExploreFilters>() {
        @Override
        public final BrowseExploreFilters createFromParcel(Parcel source) {
            return new BrowseExploreFilters(source);
        }

        @Override
        public final BrowseExploreFilters[] newArray(int size) {
            return new BrowseExploreFilters[size];
        }
    };
}
