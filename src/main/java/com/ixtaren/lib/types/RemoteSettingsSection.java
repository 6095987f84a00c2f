/*
 * Carries one named settings section across Android parcels. The name is written first and a list
 * slot follows it. The Parcel constructor, reached through CREATOR, reads both back in that same
 * order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteSettingsSection implements ParcelableModel, Parcelable {

    public String sectionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionName);
        dest.writeList(null);
    }

    public RemoteSettingsSection(Parcel in) {
        sectionName = in.readString();
        // Consumes the list slot that follows the name, so the read position matches what
        // writeToParcel produced; nothing from it is stored.
        in.readList(null, RemoteSetting.class.getClassLoader());
    }

    public static final Parcelable.Creator<RemoteSettingsSection> CREATOR = new Parcelable.Creator<RemoteSettingsSection>() {
        @Override
        public RemoteSettingsSection createFromParcel(Parcel in) {
            return new RemoteSettingsSection(in);
        }

        @Override
        public RemoteSettingsSection[] newArray(int size) {
            return new RemoteSettingsSection[size];
        }
    };

}
