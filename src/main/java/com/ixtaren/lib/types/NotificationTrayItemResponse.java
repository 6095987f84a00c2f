/*
 * Response wrapper that holds a group of tray items and parcels it as a single nested parcelable,
 * so each item travels in its own Parcel format.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationTrayItemResponse implements ParcelableModel, Parcelable {

    public Group<NotificationTrayItem> items;

    /**
     * Empty constructor for building a response directly; items starts null.
     */
    public NotificationTrayItemResponse() {
    }

    public NotificationTrayItemResponse(Parcel in) {
        // The Group is loaded through its own class loader, and a group written as null reads back
        // null.
        items = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(items, flags);
    }

    public static final Creator<NotificationTrayItemResponse> CREATOR = new Creator<NotificationTrayItemResponse>() {
        @Override
        public NotificationTrayItemResponse createFromParcel(Parcel in) {
            return new NotificationTrayItemResponse(in);
        }

        @Override
        public NotificationTrayItemResponse[] newArray(int size) {
            return new NotificationTrayItemResponse[size];
        }
    };
}
