/*
 * Pairs a check-in with a list of notifications and carries both across a Parcel, first the
 * check-in as a nested parcelable and then the notifications as a typed list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MultiCheckinNotifications implements ParcelableModel, Parcelable {

    public Checkin checkin;
    public ArrayList<CheckinsAddNotification> notifications;

    public MultiCheckinNotifications(Parcel in) {
        checkin = in.readParcelable(Checkin.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList below and builds each element through the
        // element type's CREATOR; a null list that was written out reads back as null.
        notifications = in.createTypedArrayList(CheckinsAddNotification.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(checkin, flags);
        dest.writeTypedList(notifications);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<MultiCheckinNotifications> CREATOR = new Creator<MultiCheckinNotifications>() {
        @Override
        public MultiCheckinNotifications createFromParcel(Parcel in) {
            return new MultiCheckinNotifications(in);
        }

        @Override
        public MultiCheckinNotifications[] newArray(int size) {
            return new MultiCheckinNotifications[size];
        }
    };
}
