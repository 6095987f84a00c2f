/*
 * Wraps a single User so it can be parceled as one value; the user is nested with writeParcelable,
 * read back with User's class loader, and a null user stays null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class UserResponse implements FoursquareObject, Parcelable {

    public User user;

    public UserResponse() {}

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<UserResponse> CREATOR = new Parcelable.Creator<UserResponse>() {
        public UserResponse createFromParcel(Parcel in) {
            return new UserResponse(in);
        }

        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };

    public UserResponse(Parcel in) {
        this.user = (User) in.readParcelable(User.class.getClassLoader());
    }
}
