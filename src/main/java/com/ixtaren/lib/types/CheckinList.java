/*
 * Holds a list of checkins with optional int sort keys on top of FSListResponse, and passes the
 * list to the base type through getItems and setItems. It parcels the base data first, then the
 * checkins, then the keys.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckinList extends FSListResponse<Checkin> {
    public List<Checkin> items = new ArrayList<Checkin>();
    public int[] sortKeys;

    public CheckinList() {}

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because the Parcel constructor starts with super(in).
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
        // A null array is allowed; createIntArray then returns null.
        dest.writeIntArray(this.sortKeys);
    }

    public CheckinList(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(Checkin.CREATOR);
        this.sortKeys = in.createIntArray();
    }

    public static final Parcelable.Creator<CheckinList> CREATOR = new Parcelable.Creator<CheckinList>() {
        public CheckinList createFromParcel(Parcel source) {
            return new CheckinList(source);
        }

        public CheckinList[] newArray(int size) {
            return new CheckinList[size];
        }
    };

    @Override
    public final List<Checkin> getItems() {
        return items;
    }

    @Override
    public final void setItems(List<Checkin> items) {
        // Keeps the given list itself rather than a copy, so later changes the caller makes to
        // that list show up here.
        this.items = items;
    }
}
