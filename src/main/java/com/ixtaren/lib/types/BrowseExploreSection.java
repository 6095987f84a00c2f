/*
 * Describes one section of browse/explore results: a title, its items, the filters that produced
 * it, a photo, promoted content, links, a footer and a position. Identity depends only on filters,
 * so sections built from equal filters count as equal whatever their other content. Parcel writing
 * and reading follow the same fixed field order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import parcelhelpers.EnumParcelHelper;

import java.util.ArrayList;

public class BrowseExploreSection implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<BrowseExploreSection> CREATOR = new Parcelable.Creator<BrowseExploreSection>() {
        public BrowseExploreSection createFromParcel(Parcel source) {
            return new BrowseExploreSection(source);
        }

        public BrowseExploreSection[] newArray(int size) {
            return new BrowseExploreSection[size];
        }
    };
    public String title;
    /**
     * The no-arg constructor starts this as an empty list. The Parcel constructor sets it from
     * createTypedArrayList, which returns null when a null list was written.
     */
    public ArrayList<BrowseExploreItem> items;
    public BrowseExploreFilters filters;
    public Photo photo;
    public Promoted promoted;
    public String subtitle;
    /**
     * A raw list, sent through EnumParcelHelper rather than as a typed list.
     */
    public ArrayList links;
    public String footer;
    public int position;

    public BrowseExploreSection() {
        items = new ArrayList<BrowseExploreItem>();
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on filters. Two sections whose filters are both null are equal,
        // and so are sections with equal non-null filters, even when their titles or items differ.
        if (o instanceof BrowseExploreSection) {
            BrowseExploreSection other = (BrowseExploreSection) o;
            boolean equals;
            if (filters == null) {
                equals = other.filters == null;
            } else {
                equals = filters.equals(other.filters);
            }
            return equals;
        }

        return false;
    }

    @Override
    public int hashCode () {
        // Returns 0 for null filters, to match equals treating all null-filter sections as equal.
        return (filters == null) ? 0 : filters.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.filters, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.promoted, flags);
        dest.writeString(this.subtitle);
        EnumParcelHelper.writeList(dest, this.links);
        dest.writeString(this.footer);
        dest.writeInt(this.position);
    }

    /**
     * Mirrors writeToParcel field for field, ending with the int position.
     */
    public BrowseExploreSection(Parcel in) {
        this.title = in.readString();
        this.items = in.createTypedArrayList(BrowseExploreItem.CREATOR);
        this.filters = in.readParcelable(BrowseExploreFilters.class.getClassLoader());
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.promoted = (Promoted) in.readParcelable(Promoted.class.getClassLoader());
        this.subtitle = in.readString();
        this.links = EnumParcelHelper.readList(in);
        this.footer = in.readString();
        this.position = in.readInt();
    }
}
