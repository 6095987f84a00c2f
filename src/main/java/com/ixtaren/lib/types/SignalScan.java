/*
 * Snapshot of four on/off states plus an integer strength, copied through a Parcel as five ints.
 * writeToParcel and the Parcel constructor must agree on that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to package up the current signal state - wifi, gps, bluetooth, nfc, signal-strength.
 */
public final class SignalScan implements ParcelableModel, Parcelable {

    public boolean bluetoothOn;
    public boolean wifiOn;
    public int strength;
    public boolean gpsOn;
    public boolean nfcOn;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes 1 or 0. Strength is written as is, so its range is whatever the
        // caller set.
        dest.writeInt(bluetoothOn ? 1 : 0);
        dest.writeInt(wifiOn ? 1 : 0);
        dest.writeInt(strength);
        dest.writeInt(gpsOn ? 1 : 0);
        dest.writeInt(nfcOn ? 1 : 0);
    }

    public static final Creator<SignalScan> CREATOR =
            new Creator<SignalScan>() {
                @Override
                public SignalScan createFromParcel(Parcel source) {
                    return new SignalScan(source);}

                @Override
                public SignalScan[] newArray(int size) {
                    return new SignalScan[size];
                }
            };

    public SignalScan(Parcel source) {
        // A boolean is true only when the int read is exactly 1, so any other value, such as 2,
        // comes back as false.
        bluetoothOn = source.readInt() == 1;
        wifiOn = source.readInt() == 1;
        strength = source.readInt();
        gpsOn = source.readInt() == 1;
        nfcOn = source.readInt() == 1;
    }

    public SignalScan() {}
}
