/*
 * Bundles four list responses, user locations and recent locations of GeoData, then nearby and
 * popular venues, into one object that can be parceled. writeToParcel and the Parcel constructor
 * handle them in that same order, and the reader depends on it.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMapResponse implements FoursquareObject, Parcelable {

    public FSListResponseImpl<GeoData> userLocations;
    public FSListResponseImpl<GeoData> recentLocations;
    public FSListResponseImpl<Venue> nearbyVenues;
    public FSListResponseImpl<Venue> popularVenues;

    public UserMapResponse() {}

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.userLocations, flags);
        out.writeParcelable(this.recentLocations, flags);
        out.writeParcelable(this.nearbyVenues, flags);
        out.writeParcelable(this.popularVenues, flags);
    }

    public static final Parcelable.Creator<UserMapResponse> CREATOR = new Parcelable.Creator<UserMapResponse>() {
        public UserMapResponse createFromParcel(Parcel in) {
            return new UserMapResponse(in);
        }

        public UserMapResponse[] newArray(int size) {
            return new UserMapResponse[size];
        }
    };

    public UserMapResponse(Parcel in) {
        // Each list is read with FSListResponse's class loader and cast to the FSListResponseImpl
        // field type. A list written as null comes back null.
        this.userLocations = (FSListResponseImpl<GeoData>) in.readParcelable(FSListResponse.class.getClassLoader());
        this.recentLocations = (FSListResponseImpl<GeoData>) in.readParcelable(FSListResponse.class.getClassLoader());
        this.nearbyVenues = (FSListResponseImpl<Venue>) in.readParcelable(FSListResponse.class.getClassLoader());
        this.popularVenues = (FSListResponseImpl<Venue>) in.readParcelable(FSListResponse.class.getClassLoader());
    }
}
