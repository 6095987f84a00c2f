/*
 * Wraps an activity card container with a score, a status and a modal, and parcels the four in a
 * fixed order. Each part is its own Parcelable, read back with that class's loader.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityCardContainerResponse implements ParcelableModel, Parcelable {

    public ActivityCardContainer container;
    public ScoreEntry score;
    public ActivityCardStatus status;
    public ActivityCardModal modal;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(container, flags);
        dest.writeParcelable(score, flags);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(modal, flags);
    }

    /**
     * A null part written by writeToParcel comes back as null here.
     */
    public ActivityCardContainerResponse(Parcel in) {
        container = in.readParcelable( ActivityCardContainer.class.getClassLoader());
        score = in.readParcelable( ScoreEntry.class.getClassLoader());
        status = in.readParcelable(ActivityCardStatus.class.getClassLoader());
        modal = in.readParcelable(ActivityCardModal.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ActivityCardContainerResponse> CREATOR = new Creator<ActivityCardContainerResponse>() {
        @Override
        public ActivityCardContainerResponse createFromParcel(Parcel source) {
            return new ActivityCardContainerResponse(source);
        }

        @Override
        public ActivityCardContainerResponse[] newArray(int size) {
            return new ActivityCardContainerResponse[size];
        }
    };
}
