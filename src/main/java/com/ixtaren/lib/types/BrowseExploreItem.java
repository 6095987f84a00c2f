/*
 * Represents one item in an explore list: a title and subtitle, a display type, a venue, a photo,
 * a snippet, a promotion, a pin image override, a list of pivots, a single pivot and a sponsored
 * flag. Its Parcel constructor and writeToParcel go through the fields in the same fixed order,
 * which differs from the order they are declared in. Any new field must therefore be added at the
 * same position in both.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrowseExploreItem implements ParcelableModel, Parcelable {
    public ExploreItemDisplayType displayType;
    public Photo photo;
    public ArrayList<BrowseExplorePivot> pivots;
    public BrowseExplorePivot pivot;
    public PinImageOverride pinImageOverride;
    public Promoted promoted;
    public boolean sponsored;
    public Snippet snippet;
    public String subtitle;
    public String title;
    public Venue venue;

    public BrowseExploreItem(Parcel in) {
        this.title = in.readString();
        // Strings and Parcelables alternate in this sequence, and reading a string where a
        // Parcelable was written would misalign every later field.
        this.displayType = (ExploreItemDisplayType) in.readParcelable(ExploreItemDisplayType.class.getClassLoader());
        this.subtitle = in.readString();
        this.venue = (Venue) in.readParcelable(Venue.class.getClassLoader());
        this.photo = (Photo) in.readParcelable(Photo.class.getClassLoader());
        this.snippet = (Snippet) in.readParcelable(Snippet.class.getClassLoader());
        this.promoted = (Promoted) in.readParcelable(Promoted.class.getClassLoader());
        this.pinImageOverride = (PinImageOverride) in.readParcelable(PinImageOverride.class.getClassLoader());
        // pivots is read through the typed-list path with BrowseExplorePivot.CREATOR, while the
        // single pivot uses readParcelable, to match the two different write calls.
        this.pivots = in.createTypedArrayList(BrowseExplorePivot.CREATOR);
        this.pivot = (BrowseExplorePivot) in.readParcelable(BrowseExplorePivot.class.getClassLoader());
        // sponsored is the last value, one byte, and any nonzero value means true.
        this.sponsored = in.readByte() != (byte) 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.displayType, flags);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.venue, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.snippet, flags);
        dest.writeParcelable(this.promoted, flags);
        dest.writeParcelable(this.pinImageOverride, flags);
        dest.writeTypedList(this.pivots);
        dest.writeParcelable(this.pivot, flags);
        dest.writeByte((byte) (this.sponsored ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExploreItem> CREATOR = new Creator<BrowseExploreItem>() {
        @Override
        public final BrowseExploreItem createFromParcel(Parcel source) {
            return new BrowseExploreItem(source);
        }

        @Override
        public final BrowseExploreItem[] newArray(int size) {
            return new BrowseExploreItem[size];
        }
    };
}
