/*
 * Holds one location autocomplete match: address parts, coordinates, a short name, photo, category
 * and subtitle, layered on the text and entity data of its superclass. It round-trips through a
 * Parcel, with the superclass part first in both directions. equals and hashCode both start from
 * the superclass result and then fold in the same five fields, which keeps the two consistent.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class LocationAutocompleteResult extends TextEntities {

    public String address;
    public String crossStreet;
    public LatLng latLng;
    public String shortName;
    public Photo photo;
    public Category category;
    public String subtitle;

    /**
     * Reads must mirror writeToParcel exactly; super(in) consumes the inherited fields so the
     * reads below start at address.
     */
    public LocationAutocompleteResult(Parcel in) {
        super(in);
        address = in.readString();
        crossStreet = in.readString();
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        shortName = in.readString();
        photo = in.readParcelable(Photo.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        subtitle = in.readString();
    }

    // photo and category are not part of equality
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LocationAutocompleteResult that = (LocationAutocompleteResult) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal.
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        if (crossStreet != null ? !crossStreet.equals(that.crossStreet) : that.crossStreet != null) {
            return false;
        }
        if (latLng != null ? !latLng.equals(that.latLng) : that.latLng != null) {
            return false;
        }
        if (shortName != null ? !shortName.equals(that.shortName) : that.shortName != null) {
            return false;
        }

        return subtitle != null ? subtitle.equals(that.subtitle) : that.subtitle == null;
    }

    @Override
    public final int hashCode() {
        // Each field mixes in with multiplier 31 and a null adds 0, so a match whose five fields
        // are all null hashes to the superclass hash times 31 to the fifth.
        int result = super.hashCode();
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (crossStreet != null ? crossStreet.hashCode() : 0);
        result = 31 * result + (latLng != null ? latLng.hashCode() : 0);
        result = 31 * result + (shortName != null ? shortName.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format, so adding or moving a field means changing the
        // Parcel constructor the same way.
        super.writeToParcel(dest, flags);
        dest.writeString(address);
        dest.writeString(crossStreet);
        dest.writeParcelable(latLng, flags);
        dest.writeString(shortName);
        dest.writeParcelable(photo, flags);
        dest.writeParcelable(category, flags);
        dest.writeString(subtitle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<LocationAutocompleteResult> CREATOR = new Creator<LocationAutocompleteResult>() {
        @Override
        public LocationAutocompleteResult createFromParcel(Parcel in) {
            return new LocationAutocompleteResult(in);
        }

        @Override
        public LocationAutocompleteResult[] newArray(int size) {
            return new LocationAutocompleteResult[size];
        }
    };

}
