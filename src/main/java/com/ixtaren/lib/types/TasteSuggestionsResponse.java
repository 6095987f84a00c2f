/*
 * Wraps a message and a group of tastes returned as suggestions. It parcels them in that order:
 * the message string first, then the group as a nested parcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TasteSuggestionsResponse implements ParcelableModel, Parcelable {

    public String message;

    public Group<Taste> tastes;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeParcelable(this.tastes, flags);
    }

    public TasteSuggestionsResponse() {
    }

    public TasteSuggestionsResponse(Parcel in) {
        this.message = in.readString();
        // Group's class loader is used to load the nested group; a null group written by
        // writeToParcel reads back as null.
        this.tastes = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TasteSuggestionsResponse> CREATOR = new Parcelable.Creator<TasteSuggestionsResponse>() {
        @Override
        public TasteSuggestionsResponse createFromParcel(Parcel source) {
            return new TasteSuggestionsResponse(source);
        }

        @Override
        public TasteSuggestionsResponse[] newArray(int size) {
            return new TasteSuggestionsResponse[size];
        }
    };
}
