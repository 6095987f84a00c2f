/*
 * Holds a query string and the list of Taste matches returned for it, parceled as the query
 * followed by the typed list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoTagAutocompleteResponse implements ParcelableModel, Parcelable {
    public String query;
    public ArrayList<Taste> matches;


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.query);
        parcel.writeTypedList(this.matches);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoTagAutocompleteResponse> CREATOR = new Parcelable.Creator<PhotoTagAutocompleteResponse>() {
        @Override
        public PhotoTagAutocompleteResponse createFromParcel(Parcel parcel) {
            return new PhotoTagAutocompleteResponse(parcel);
        }

        @Override
        public PhotoTagAutocompleteResponse[] newArray(int i) {
            return new PhotoTagAutocompleteResponse[i];
        }
    };

    /**
     * Reads the query and then the matches, mirroring writeToParcel. Taste.CREATOR rebuilds each
     * match, and a list written as null comes back null.
     */
    public PhotoTagAutocompleteResponse(Parcel parcel) {
        this.query = parcel.readString();
        this.matches = parcel.createTypedArrayList(Taste.CREATOR);
    }
}
