/*
 * Holds two password-state flags and copies them through a Parcel as two ints, passwordSet first
 * and then passwordUpdatable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class IsPasswordSetResponse implements ParcelableModel, Parcelable {

    public boolean passwordSet;
    public boolean passwordUpdatable;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes 1 or 0. The constructor reads them in the same order and treats
        // only 1 as true, so any other value reads as false.
        dest.writeInt(passwordSet?1:0);
        dest.writeInt(passwordUpdatable ? 1 : 0);
    }

    public IsPasswordSetResponse(Parcel in){
        passwordSet = in.readInt() == 1;
        passwordUpdatable = in.readInt() == 1;
    }

    public static final Creator<IsPasswordSetResponse> CREATOR
            = new Creator<IsPasswordSetResponse>() {
        @Override
        public IsPasswordSetResponse createFromParcel(Parcel in) {
            return new IsPasswordSetResponse(in);
        }

        @Override
        public IsPasswordSetResponse[] newArray(int size) {
            return new IsPasswordSetResponse[size];
        }
    };
}
