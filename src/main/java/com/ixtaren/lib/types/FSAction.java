/*
 * Holds an action as a type string, a Target and a message, and writes them to a Parcel in that
 * order for the Parcel constructor to read back.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FSAction implements ParcelableModel, Parcelable {

    public String type;

    public Target target;

    public String message;

    public FSAction() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order type, target, message must match the constructor. A null target round-trips as
     * null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(target, flags);
        dest.writeString(message);
    }

    public FSAction(Parcel in) {
        type = in.readString();
        target = (Target) in.readParcelable(Target.class.getClassLoader());
        message = in.readString();
    }

    public static final Parcelable.Creator<FSAction> CREATOR = new Parcelable.Creator<FSAction>() {
        @Override public FSAction createFromParcel(Parcel source) {
            return new FSAction(source);
        }

        @Override public FSAction[] newArray(int size) {
            return new FSAction[size];
        }
    };
}
