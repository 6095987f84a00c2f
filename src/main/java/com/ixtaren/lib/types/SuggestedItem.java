/*
 * Holds one suggestion whose kind is given by type, with a separate field for a geo, a venue and a
 * category. Gson maps the JSON strings "geo", "venue" and "category" onto the enum. Parcelling
 * writes the enum through EnumParcelHelper and then all three objects every time, so the fields
 * unused for the kind travel as nulls.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import parcelhelpers.EnumParcelHelper;

public class SuggestedItem implements FoursquareObject, Parcelable {
	
	public static enum Type {
		@SerializedName("geo")
		GEO,
		@SerializedName("venue")
		VENUE,
		@SerializedName("category")
		CATEGORY;
	}
	
    public Type type;
    public DisplayGeo geo;
    public Venue venue;
	public Category category;

    /**
     * Reads type, geo, venue, category in exactly the order writeToParcel writes them, and each
     * nested object may be read back as null.
     */
    public SuggestedItem(Parcel in) {
		type = EnumParcelHelper.readEnum(Type.class, in);
        geo = in.readParcelable(DisplayGeo.class.getClassLoader());
        venue = in.readParcelable(Venue.class.getClassLoader());
		category = in.readParcelable(Category.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		// The enum has to go first because the constructor reads it before the three Parcelables.
		EnumParcelHelper.writeEnum(dest,type);
        dest.writeParcelable(geo, flags);
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(category, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuggestedItem> CREATOR = new Creator<SuggestedItem>() {
        public SuggestedItem createFromParcel(Parcel in) {
            return new SuggestedItem(in);
        }

        public SuggestedItem[] newArray(int size) {
            return new SuggestedItem[size];
        }
    };
}
