/*
 * Carries a signup result (token, user and settings) across a Parcel, with CREATOR calling the
 * Parcel constructor to rebuild it.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a signup: the token, the new user and their settings.
 */
public class Signup implements ParcelableModel, Parcelable {

    public User user;
    public String token;
    public Settings settings;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcel layout is token, user, settings, which differs from the field declaration
        // order. The constructor follows this write order, not the declarations.
        dest.writeString(token);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(settings, flags);
    }

    public static final Parcelable.Creator<Signup> CREATOR = new Parcelable.Creator<Signup>() {
        @Override
        public Signup createFromParcel(Parcel source) {
            return new Signup(source);}
        @Override
        public Signup[] newArray(int size) {
            return new Signup[size];
        }
    };

    public Signup(Parcel in) {
        token = in.readString();
        // Each nested object is read with its own class's loader. A null written by
        // writeParcelable comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
        settings = in.readParcelable(Settings.class.getClassLoader());
    }

    public Signup() {}
}
