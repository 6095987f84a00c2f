/*
 * Wraps one Settings object for parcel transport. The field is written with writeParcelable and
 * restored with the Settings class loader, and a null Settings stays null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsResponse implements ParcelableModel, Parcelable {
    public Settings settings;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(settings, flags);
    }

    /**
     * The empty constructor leaves settings null until it is assigned.
     */
    public SettingsResponse() {

    }

    public SettingsResponse(Parcel in) {
        // The cast narrows the generic readParcelable result to Settings.
        settings = (Settings) in.readParcelable(Settings.class.getClassLoader());
    }

    public static final Parcelable.Creator<SettingsResponse> CREATOR = new Parcelable.Creator<SettingsResponse>() {
        public SettingsResponse createFromParcel(Parcel in) {
            return new SettingsResponse(in);
        }

        public SettingsResponse[] newArray(int size) {
            return new SettingsResponse[size];
        }
    };
}
