/*
 * Wraps a browse context and its filter info as one response that crosses a Parcel; the
 * constructor reads the two nested objects in the order writeToParcel writes them, context then
 * filters.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationContextResponse implements ParcelableModel, Parcelable {

    public BrowseExploreContext context;
    public FiltersInfo filters;

    /**
     * Either field reads back as null if null was written, and each nested type is loaded through
     * its own class loader.
     */
    public LocationContextResponse(Parcel in) {
        context = in.readParcelable(BrowseExploreContext.class.getClassLoader());
        filters = in.readParcelable(FiltersInfo.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(context, flags);
        dest.writeParcelable(filters, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<LocationContextResponse> CREATOR = new Creator<LocationContextResponse>() {
        @Override
        public LocationContextResponse createFromParcel(Parcel in) {
            return new LocationContextResponse(in);
        }

        @Override
        public LocationContextResponse[] newArray(int size) {
            return new LocationContextResponse[size];
        }
    };
}
