/*
 * Wraps a list of location autocomplete results and parcels it as one typed list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationAutocompleteResponse implements ParcelableModel, Parcelable {

    public ArrayList<LocationAutocompleteResult> results;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each item without class names, so the reader must
        // supply LocationAutocompleteResult.CREATOR. A null list writes -1 and reads back as null.
        dest.writeTypedList(results);
    }

    public LocationAutocompleteResponse(Parcel in){
        results = in.createTypedArrayList(LocationAutocompleteResult.CREATOR);
    }

    public static final Parcelable.Creator<LocationAutocompleteResponse> CREATOR
            = new Parcelable.Creator<LocationAutocompleteResponse>() {
        @Override
        public LocationAutocompleteResponse createFromParcel(Parcel in) {
            return new LocationAutocompleteResponse(in);
        }

        @Override
        public LocationAutocompleteResponse[] newArray(int size) {
            return new LocationAutocompleteResponse[size];
        }
    };
}
