/*
 * Declares no fields and parcels nothing but a null list marker, so a rebuilt instance carries no
 * data.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteSettingsResponse implements ParcelableModel, Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The null list writes only a marker, which the constructor consumes with readList, so the
        // parcel stays aligned for anything written after it.
        parcel.writeList(null);
    }

    public RemoteSettingsResponse(Parcel p) {
        p.readList(null, RemoteSettingsSection.class.getClassLoader());
    }

    public static final Creator<RemoteSettingsResponse> CREATOR = new Creator<RemoteSettingsResponse>() {
        public RemoteSettingsResponse createFromParcel(Parcel parcel) {
            return new RemoteSettingsResponse(parcel);
        }

        public RemoteSettingsResponse[] newArray(int size) {
            return new RemoteSettingsResponse[size];
        }
    };
}
