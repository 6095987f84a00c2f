/*
 * Carries a single text for an activity card modal and parcels it as one string.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityCardModal implements ParcelableModel, Parcelable {

    public String text;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel( Parcel dest, int flags ) {
        dest.writeString(text);
    }

    /**
     * Reads the single string that writeToParcel wrote.
     */
    public ActivityCardModal( Parcel in ) {
        text = in.readString();
    }

    public static final Creator< ActivityCardModal > CREATOR = new Creator< ActivityCardModal >() {
        @Override
        public ActivityCardModal createFromParcel( Parcel source ) {
            return new ActivityCardModal( source );
        }

        @Override
        public ActivityCardModal[] newArray(int size) {
            return new ActivityCardModal[size];
        }
    };

}
