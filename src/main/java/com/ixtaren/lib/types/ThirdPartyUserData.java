/*
 * Holds a user's account details from an outside provider (name, token, photo, profile link,
 * expiry time and email) and moves them through a Parcel. The Parcel constructor reads the seven
 * fields in exactly the order writeToParcel writes them: three strings, the photo, a string, the
 * long expiry and the email.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThirdPartyUserData implements ParcelableModel, Parcelable {

    public String provider;

    public String username;

    public String token;

    public Photo photo;

    public String profileUrl;

    public long expiresAt;

    public String email;

    public ThirdPartyUserData() {
    }

    public ThirdPartyUserData(Parcel in) {
        // Any of the strings may be null; readString returns null where writeString wrote a null.
        this.provider = in.readString();
        this.username = in.readString();
        this.token = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.profileUrl = in.readString();
        // expiresAt is a long and must be read with readLong; reading it as an int would shift the
        // email read that follows.
        this.expiresAt = in.readLong();
        this.email = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.provider);
        dest.writeString(this.username);
        dest.writeString(this.token);
        dest.writeParcelable(this.photo, flags);
        dest.writeString(this.profileUrl);
        dest.writeLong(this.expiresAt);
        dest.writeString(this.email);
    }

    public static final Parcelable.Creator<ThirdPartyUserData> CREATOR = new Parcelable.Creator<ThirdPartyUserData>() {
        @Override
        public ThirdPartyUserData createFromParcel(Parcel source) {
            return new ThirdPartyUserData(source);
        }

        @Override
        public ThirdPartyUserData[] newArray(int size) {
            return new ThirdPartyUserData[size];
        }
    };
}
