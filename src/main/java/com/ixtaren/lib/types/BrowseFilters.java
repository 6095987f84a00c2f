/*
 * Wraps a list of filter sections for browsing. It is created only from a Parcel, and the list is
 * sent as a typed list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrowseFilters implements ParcelableModel, Parcelable {

    public static final Parcelable.Creator<BrowseFilters> CREATOR = new Parcelable.Creator<BrowseFilters>() {
        public BrowseFilters createFromParcel(Parcel source) {
            return new BrowseFilters(source);
        }

        public BrowseFilters[] newArray(int size) {
            return new BrowseFilters[size];
        }
    };
    public ArrayList<BrowseExploreFilterSection> sections;

    public BrowseFilters(Parcel in) {
        // Becomes null if a null list was written, because writeTypedList and createTypedArrayList
        // keep null.
        sections = in.createTypedArrayList(BrowseExploreFilterSection.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sections);
    }
}
