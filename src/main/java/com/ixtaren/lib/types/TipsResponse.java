/*
 * Carries a group of tips through an Android Parcel as one nested parcelable, rebuilt by CREATOR
 * calling the Parcel constructor.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipsResponse implements ParcelableModel, Parcelable {

    public Group<Tip> tips;

    public TipsResponse(Parcel in) {
        // Mirrors writeToParcel below: one parcelable slot whose class is resolved with Group's
        // class loader.
        tips = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tips, flags);
    }

    public static final Creator<TipsResponse> CREATOR = new Creator<TipsResponse>() {
        public TipsResponse createFromParcel(Parcel in) {
            return new TipsResponse(in);
        }

        public TipsResponse[] newArray(int size) {
            return new TipsResponse[size];
        }
    };
}
