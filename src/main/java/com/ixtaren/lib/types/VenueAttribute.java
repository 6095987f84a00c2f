/*
 * Describes one extra attribute of a venue: text fields, a group of option entities and a list of
 * LineItem rows, each row carrying an Availability. Gson builds it through the adapter factory
 * named in JsonAdapter. Parceling writes the fields in a fixed order that the Parcel constructor
 * repeats. Equality and hashing rest on key alone.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.VenueAttributeTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A container for any extra attributes that a venue may have.
 */
@JsonAdapter(VenueAttributeTypeAdapterFactory.class)
public class VenueAttribute implements FoursquareObject, Parcelable {

    /**
     * The only field that equals and hashCode look at.
     */
    public String key;

    public String name;
    public String description;
    public String iconUrl;
    public String code;
    public String note;
    public Group<Entity> options;
    public ArrayList<LineItem> lineItems;

    /**
     * The line items of this attribute, or an empty list if there are none.
     */
    public final List<LineItem> getLineItems() {
        // Returns the shared empty list instead of null so callers can iterate without a check;
        // that empty list cannot be modified.
        return lineItems == null ? Collections.<LineItem>emptyList() : lineItems;
    }

    // Parcelable Supports

    public final int describeContents() {
        return 0;
    }

    /**
     * note is written last, after the line items, and the Parcel constructor reads it last.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeString(name);
        out.writeString(description);
        out.writeString(iconUrl);
        out.writeString(code);
        out.writeParcelable(options, flags);
        out.writeTypedList(lineItems);
        out.writeString(note);
    }

    public static final Parcelable.Creator<VenueAttribute> CREATOR = new Parcelable.Creator<VenueAttribute>() {
        public VenueAttribute createFromParcel(Parcel in) {
            return new VenueAttribute(in);
        }

        public VenueAttribute[] newArray(int size) {
            return new VenueAttribute[size];
        }
    };

    public VenueAttribute() {
    }

    public VenueAttribute(Parcel in) {
        key = in.readString();
        name = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        code = in.readString();
        options = in.readParcelable(Group.class.getClassLoader());
        // A fresh list is created and then filled, so lineItems is non-null after unparceling even
        // when null was written.
        lineItems = new ArrayList<LineItem>();
        in.readTypedList(lineItems, LineItem.CREATOR);
        note = in.readString();
    }

    public enum Availability {
        @SerializedName("yes") YES,
        @SerializedName("no") NO,
        @SerializedName("unknown") UNKNOWN,
        /**
         * JSON "na" maps to NOT_APPLICABLE.
         */
        @SerializedName("na") NOT_APPLICABLE
    }

    public static class LineItem implements FoursquareObject, Parcelable {

        public String title;
        /**
         * Stays UNKNOWN when nothing else sets it.
         */
        public Availability availability = Availability.UNKNOWN;
        public String label;
        public String hint;
        public int sortOrder;
        public String url;
        public ArrayList<String> values;

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel out, int flags) {
            out.writeString(title);
            // Written as its ordinal and read back by indexing values(), so the order of
            // Availability's constants is part of the parcel format.
            out.writeInt(availability.ordinal());
            out.writeString(label);
            out.writeString(hint);
            out.writeInt(sortOrder);
            out.writeString(url);
            out.writeStringList(values);
        }

        public static final Parcelable.Creator<LineItem> CREATOR = new Parcelable.Creator<LineItem>() {
            public LineItem createFromParcel(Parcel in) {
                return new LineItem(in);
            }

            public LineItem[] newArray(int size) {
                return new LineItem[size];
            }
        };

        public LineItem() {

        }

        public LineItem(Parcel in) {
            title = in.readString();
            availability = Availability.values()[in.readInt()];
            label = in.readString();
            hint = in.readString();
            sortOrder = in.readInt();
            url = in.readString();
            // Created before reading, as with lineItems, so values is non-null after unparceling.
            values = new ArrayList<String>();
            in.readStringList(values);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Uses instanceof, so a subclass instance can equal a plain VenueAttribute. Two attributes
        // with the same key are equal whatever their names, options or items.
        if (!(o instanceof VenueAttribute)) return false;
        VenueAttribute attr = (VenueAttribute) o;
        return key.equals(attr.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
