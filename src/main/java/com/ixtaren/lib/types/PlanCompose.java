/*
 * Pairs a message with a group of recipients and parcels them, writing message then recipients and
 * reading them back in that same order. Either may be null and stays null through the round trip.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanCompose implements ParcelableModel, Parcelable {
    public TextEntities message;
    public Group<User> recipients;

    public PlanCompose() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(message, flags);
        parcel.writeParcelable(recipients, flags);
    }

    /**
     * Reads with the class loaders of TextEntities and Group, so the concrete classes named in the
     * parcel can be loaded.
     */
    public PlanCompose(Parcel p) {
        message = p.readParcelable(TextEntities.class.getClassLoader());
        recipients = p.readParcelable(Group.class.getClassLoader());
    }

    public static final Creator<PlanCompose> CREATOR = new Creator<PlanCompose>() {
        public PlanCompose createFromParcel(Parcel parcel) {
            return new PlanCompose(parcel);
        }

        public PlanCompose[] newArray(int size) {
            return new PlanCompose[size];
        }
    };
}
