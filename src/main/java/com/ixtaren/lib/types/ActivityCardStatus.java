/*
 * Records whether the user is checked in, with the related checkin and venue, and parcels these
 * three fields in order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityCardStatus implements ParcelableModel, Parcelable {

    public Checkin checkin;
    public boolean isCheckedIn;
    public Venue venue;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(checkin, flags);
        // The flag is written as an int, 1 or 0. On read, only exactly 1 means true.
        dest.writeInt(isCheckedIn ? 1 : 0);
        dest.writeParcelable(venue, flags);
    }

    public ActivityCardStatus(Parcel in) {
        checkin = in.readParcelable(Checkin.class.getClassLoader());
        isCheckedIn = in.readInt() == 1;
        venue = in.readParcelable(Venue.class.getClassLoader());
    }

    public ActivityCardStatus() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ActivityCardStatus> CREATOR = new Creator< ActivityCardStatus >() {

        @Override
        public ActivityCardStatus createFromParcel( Parcel source ) {
            return new ActivityCardStatus(source);
        }

        @Override
        public ActivityCardStatus[] newArray(int size) {
            return new ActivityCardStatus[size];
        }
    };
}
