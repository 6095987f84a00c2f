/*
 * Wraps a single User and moves it through an Android Parcel as one nested parcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateEmailResponse implements ParcelableModel, Parcelable {
    public User user;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }

    public static final Creator<CreateEmailResponse> CREATOR = new Creator<CreateEmailResponse>() {
        @Override
        public CreateEmailResponse createFromParcel(Parcel source) {
            return new CreateEmailResponse(source);
        }

        @Override
        public CreateEmailResponse[] newArray(int size) {
            return new CreateEmailResponse[size];
        }
    };

    /**
     * The User class loader lets readParcelable resolve the class recorded by writeParcelable, and
     * a user written as null reads back as null.
     */
    public CreateEmailResponse(Parcel source) {
        user = source.readParcelable(User.class.getClassLoader());
    }
}
