/*
 * Holds one key/value string pair, sent through a Parcel as the key followed by the value.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CallbackArgument implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<CallbackArgument> CREATOR = new Parcelable.Creator<CallbackArgument>() {
        public CallbackArgument createFromParcel(Parcel source) {
            return new CallbackArgument(source);
        }

        public CallbackArgument[] newArray(int size) {
            return new CallbackArgument[size];
        }
    };
    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Reads key and then value, the same order writeToParcel uses.
     */
    public CallbackArgument(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }
}
