/*
 * Parcelable row pairing a User with rank, points and count integers and a label string. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and the
 * no-argument constructor leaves them at Java defaults (null and 0).
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreEntry implements ParcelableModel, Parcelable {

    public User user;
    public int rank;
    public int points;
    public int count;
    public String label;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeInt(rank);
        dest.writeInt(points);
        dest.writeInt(count);
        dest.writeString(label);
    }

    public ScoreEntry() {
    }

    public ScoreEntry(Parcel in) {
        // User needs its own class loader because writeParcelable stores the class name, which the
        // reader must resolve.
        user = in.readParcelable(User.class.getClassLoader());
        rank = in.readInt();
        points = in.readInt();
        count = in.readInt();
        label = in.readString();
    }

    public static final Parcelable.Creator<ScoreEntry> CREATOR = new Parcelable.Creator<ScoreEntry>() {
        public ScoreEntry createFromParcel(Parcel in) {
            return new ScoreEntry(in);
        }

        public ScoreEntry[] newArray(int size) {
            return new ScoreEntry[size];
        }
    };
}
