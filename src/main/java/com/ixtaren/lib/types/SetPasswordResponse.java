/*
 * Parcelable result of a password change, holding the affected User and a message. CREATOR
 * rebuilds it by reading the user and then the message, the same order writeToParcel uses at the
 * end of the class.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SetPasswordResponse implements  ParcelableModel, Parcelable {
    public User user;
    public String message;

    public SetPasswordResponse(Parcel in) {
        // The read order here must track writeToParcel below; swapping these two reads would
        // misalign them.
        user = in.readParcelable(User.class.getClassLoader());
        message = in.readString();
    }

    public static final Parcelable.Creator<SetPasswordResponse> CREATOR = new Parcelable.Creator<SetPasswordResponse>() {
        public SetPasswordResponse createFromParcel(Parcel in) {
            return new SetPasswordResponse(in);
        }

        public SetPasswordResponse[] newArray(int size) {
            return new SetPasswordResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(message);
    }
}
