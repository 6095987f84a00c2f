/*
 * Carries an email, a list of interests and two flags, and moves them through a Parcel in the
 * fixed order email, interests, notificationsEnabled, locationEnabled.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PresignupSettings implements ParcelableModel, Parcelable {
    public String email;
    public ArrayList interests;
    public boolean notificationsEnabled;
    public boolean locationEnabled;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
        // interests is written as a String list, so it must contain only Strings. A null list
        // reads back as null.
        parcel.writeStringList(interests);
        // Each flag takes one byte, 1 for true and 0 for false, and reads back as true when
        // nonzero.
        parcel.writeByte((byte) (notificationsEnabled ? 1 : 0));
        parcel.writeByte((byte) (locationEnabled ? 1 : 0));
    }

    public PresignupSettings(Parcel p) {
        email = p.readString();
        interests = p.createStringArrayList();
        notificationsEnabled = p.readByte() != 0;
        locationEnabled = p.readByte() != 0;
    }

    public static final Creator<PresignupSettings> CREATOR = new Creator<PresignupSettings>() {
        public PresignupSettings createFromParcel(Parcel parcel) {
            return new PresignupSettings(parcel);
        }

        public PresignupSettings[] newArray(int size) {
            return new PresignupSettings[size];
        }
    };
}
