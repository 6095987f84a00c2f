package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** Contact details of a user or a venue. */
public class Contact implements ParcelableModel, Parcelable {

    public String phone;
    public String email;
    public String twitter;
    public String facebookUrl;
    public String instagram;

    public Contact() {
    }

    protected Contact(Parcel in) {
        phone = in.readString();
        email = in.readString();
        twitter = in.readString();
        facebookUrl = in.readString();
        instagram = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(twitter);
        dest.writeString(facebookUrl);
        dest.writeString(instagram);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
