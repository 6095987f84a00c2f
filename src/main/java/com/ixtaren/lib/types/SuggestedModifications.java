/*
 * Carries one geographic bounds object between Android components by flattening it into a Parcel.
 * writeToParcel writes that single field, and the Parcel constructor, reached through CREATOR,
 * reads it back.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestedModifications implements ParcelableModel, Parcelable {

    public BrowseSuggestionsGeoBounds bounds;

    public SuggestedModifications(Parcel in) {
        // readParcelable records the value's class, so a null bounds written by writeToParcel
        // comes back as null here.
        this.bounds = in.readParcelable(BrowseSuggestionsGeoBounds.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the flattened data.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bounds, flags);
    }

    public static final Creator<SuggestedModifications> CREATOR = new Creator<SuggestedModifications>() {
        @Override
        public SuggestedModifications createFromParcel(Parcel source) {
            return new SuggestedModifications(source);
        }

        @Override
        public SuggestedModifications[] newArray(int size) {
            return new SuggestedModifications[size];
        }
    };
}
