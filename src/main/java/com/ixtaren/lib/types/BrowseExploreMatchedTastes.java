/*
 * Holds a title and the list of tastes that matched an explore query, parceled as the title string
 * followed by a typed Taste list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BrowseExploreMatchedTastes implements ParcelableModel, Parcelable {
    public ArrayList<Taste> tastes;
    public String title;

    public BrowseExploreMatchedTastes(Parcel in) {
        this.title = in.readString();
        // The tastes are rebuilt with Taste.CREATOR, so a list written as null comes back null and
        // an empty list stays empty.
        this.tastes = in.createTypedArrayList(Taste.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.tastes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExploreMatchedTastes> CREATOR = new Creator<BrowseExploreMatchedTastes>() {
        @Override
        public final BrowseExploreMatchedTastes createFromParcel(Parcel source) {
            return new BrowseExploreMatchedTastes(source);
        }

        @Override
        public final BrowseExploreMatchedTastes[] newArray(int size) {
            return new BrowseExploreMatchedTastes[size];
        }
    };
}
