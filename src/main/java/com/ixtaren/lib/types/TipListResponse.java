/*
 * Wraps one tip list so it can travel through a Parcel; the nested list is the only thing written.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipListResponse implements ParcelableModel, Parcelable {

    public TipList tipList;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tipList, flags);
    }

    public TipListResponse(Parcel in) {
        // The TipList class loader is passed so the nested object's class can be resolved; a null
        // list round-trips as null.
        this.tipList = in.readParcelable(TipList.class.getClassLoader());
    }

    public static final Creator<TipListResponse> CREATOR = new Creator<TipListResponse>() {
        @Override
        public TipListResponse createFromParcel(Parcel source) {
            return new TipListResponse(source);
        }

        @Override
        public TipListResponse[] newArray(int size) {
            return new TipListResponse[size];
        }
    };
}
