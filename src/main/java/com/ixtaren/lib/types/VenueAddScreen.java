/*
 * Gson maps the JSON strings to these constants through SerializedName, and parceling stores only
 * the constant's ordinal.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The possible list of screens one can get while adding a venue to Foursquare.
 */
public enum VenueAddScreen implements Parcelable {
    @SerializedName("category") CATEGORY,
    @SerializedName("chain") CHAIN,
    @SerializedName("supervenue") SUPERVENUE,
    @SerializedName("private") PRIVATE;

    // Parcelable implementation

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel destination, int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes what
        // already-parceled values decode to.
        destination.writeInt(ordinal());
    }

    public static final Parcelable.Creator<VenueAddScreen> CREATOR = new Parcelable.Creator<VenueAddScreen>() {
        public VenueAddScreen createFromParcel(Parcel in) {
            // Indexes values() with the stored ordinal; a number outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return VenueAddScreen.values()[in.readInt()];
        }

        public VenueAddScreen[] newArray(int size) {
            return new VenueAddScreen[size];
        }
    };

}
