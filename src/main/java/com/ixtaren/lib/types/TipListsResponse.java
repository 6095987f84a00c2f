/*
 * Carries a group of tip lists through an Android Parcel as one nested parcelable value, restored
 * via CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipListsResponse implements ParcelableModel, Parcelable {

    public Group<TipList> tipLists;

    public TipListsResponse(Parcel in) {
        tipLists = in.readParcelable(Group.class.getClassLoader());
    }

    public TipListsResponse() {
    }

    public static final Creator<TipListsResponse> CREATOR = new Creator<TipListsResponse>() {
        public TipListsResponse createFromParcel(Parcel in) {
            return new TipListsResponse(in);
        }

        public TipListsResponse[] newArray(int size) {
            return new TipListsResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tipLists, flags);
    }
}
