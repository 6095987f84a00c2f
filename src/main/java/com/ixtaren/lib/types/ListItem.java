package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** An item of a user's list. */
public class ListItem implements ParcelableModel, Parcelable {
    public ListItem() {
    }

    protected ListItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
