/*
 * Wraps groups of tip lists for passing through a Parcel, where the groups object is the only
 * value written and read.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipListsGroupsResponse implements ParcelableModel, Parcelable {

    public Groups<TipList> tipLists;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tipLists, flags);
    }

    /**
     * Leaves tipLists null until it is set; parceling such an instance stores a null marker that
     * the Parcel constructor reads back as null.
     */
    public TipListsGroupsResponse() {
    }

    public TipListsGroupsResponse(Parcel in) {
        this.tipLists = in.readParcelable(Groups.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TipListsGroupsResponse> CREATOR = new Parcelable.Creator<TipListsGroupsResponse>() {
        @Override
        public TipListsGroupsResponse createFromParcel(Parcel source) {
            return new TipListsGroupsResponse(source);
        }

        @Override
        public TipListsGroupsResponse[] newArray(int size) {
            return new TipListsGroupsResponse[size];
        }
    };
}
