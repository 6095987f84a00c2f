/*
 * Carries a single tip through an Android Parcel, written and rebuilt as one nested parcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipResponse implements ParcelableModel, Parcelable {

    public Tip tip;

    public TipResponse(Parcel in) {
        tip = in.readParcelable(Tip.class.getClassLoader());
    }

    public TipResponse() {
    }

    public static final Creator<TipResponse> CREATOR = new Creator<TipResponse>() {
        public TipResponse createFromParcel(Parcel in) {
            return new TipResponse(in);
        }

        public TipResponse[] newArray(int size) {
            return new TipResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tip, flags);
    }
}
