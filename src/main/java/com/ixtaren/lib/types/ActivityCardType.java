/*
 * Lists the kinds of activity card, maps each to its JSON string, and parcels a value by its
 * ordinal.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum ActivityCardType implements Parcelable {
    /**
     * Gson matches these JSON strings to the constants. For example, "passiveLocation" parses to
     * PASSIVE.
     */
    @SerializedName("checkin")
    CHECKIN,
    @SerializedName("passiveLocation")
    PASSIVE,
    @SerializedName("promotedTip")
    PROMOTED_TIP,
    @SerializedName("bulletin")
    BULLETIN,
    @SerializedName("carousel")
    CAROUSEL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so reordering or inserting constants changes which value an
        // existing parcel reads back as.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<ActivityCardType> CREATOR = new Parcelable.Creator<ActivityCardType>() {

        @Override
        public ActivityCardType createFromParcel(final Parcel source) {
            // Indexes values() by the stored ordinal; for example, 4 gives CAROUSEL. An ordinal
            // outside 0..4 throws ArrayIndexOutOfBoundsException.
            return ActivityCardType.values()[source.readInt()];
        }

        @Override
        public ActivityCardType[] newArray(final int size) {
            return new ActivityCardType[size];
        }

    };
}
