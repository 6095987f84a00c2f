/*
 * Wraps a set of taste groups so it can pass through a Parcel; the single field is the whole
 * parcel payload.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TastesResponse implements ParcelableModel, Parcelable {

    public Groups<Taste> tastes;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tastes, flags);
    }

    public TastesResponse(Parcel in) {
        // Passes the Groups class loader so the nested object's class can be resolved; a null
        // field round-trips as null.
        this.tastes = in.readParcelable(Groups.class.getClassLoader());
    }

    public static final Creator<TastesResponse> CREATOR = new Creator<TastesResponse>() {
        @Override
        public TastesResponse createFromParcel(Parcel source) {
            return new TastesResponse(source);
        }

        @Override
        public TastesResponse[] newArray(int size) {
            return new TastesResponse[size];
        }
    };
}
