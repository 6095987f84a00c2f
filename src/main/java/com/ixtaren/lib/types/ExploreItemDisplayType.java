/*
 * Lists the explore item display kinds. Each constant has a Gson SerializedName that maps it to
 * its JSON string. In a Parcel it travels as its ordinal.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum ExploreItemDisplayType implements Parcelable  {
    @SerializedName("venue")
    VENUE,
    @SerializedName("headerAndChips")
    HEADER_AND_CHIPS,
    @SerializedName("slimSingleTapTarget")
    SLIM_SINGLE_TAP_TARGET,
    @SerializedName("headerAndPanels")
    HEADER_AND_PANELS,
    @SerializedName("slimPathTarget")
    SLIM_PATH_TARGET,
    @SerializedName("escapeHatchTapTarget")
    ESCAPE_HATCH_TAP_TARGET,
    @SerializedName("tasteUpsell")
    TASTE_UPSELL,
    @SerializedName("signUp")
    SIGN_UP,
    @SerializedName("lensUpsell")
    LENS_UPSELL,
    @SerializedName("lists")
    LISTS;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The ordinal depends on declaration order, for example HEADER_AND_PANELS is written as 3, so
     * reordering or inserting constants changes which value a reader gets.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<ExploreItemDisplayType> CREATOR = new Parcelable.Creator<ExploreItemDisplayType>() {
        @Override public ExploreItemDisplayType createFromParcel(final Parcel source) {
            // The index comes straight from the parcel. A value outside 0 to 9 throws
            // ArrayIndexOutOfBoundsException.
            return ExploreItemDisplayType.values()[source.readInt()];
        }

        @Override public ExploreItemDisplayType[] newArray(final int size) {
            return new ExploreItemDisplayType[size];
        }
    };

}
