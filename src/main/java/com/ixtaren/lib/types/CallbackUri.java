/*
 * Describes a callback as a method, scheme and path plus a group of key/value CallbackArgument
 * entries. The three strings are sent through a Parcel first and the argument group last.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CallbackUri implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<CallbackUri> CREATOR = new Parcelable.Creator<CallbackUri>() {
        public CallbackUri createFromParcel(Parcel source) {
            return new CallbackUri(source);
        }

        public CallbackUri[] newArray(int size) {
            return new CallbackUri[size];
        }
    };
    public String method;
    public String scheme;
    public String path;
    /**
     * Each entry is a CallbackArgument. The whole group is sent as a single Parcelable.
     */
    public Group<CallbackArgument> arguments;

    public CallbackUri() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
        dest.writeString(this.scheme);
        dest.writeString(this.path);
        dest.writeParcelable(this.arguments, flags);
    }

    public CallbackUri(Parcel in) {
        this.method = in.readString();
        this.scheme = in.readString();
        this.path = in.readString();
        // Reads the argument group with the Group class loader. How the elements come back depends
        // on Group's own parceling.
        this.arguments = in.readParcelable(Group.class.getClassLoader());
    }
}
