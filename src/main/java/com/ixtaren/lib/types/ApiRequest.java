/*
 * Describes an API call as an HTTP method, a URL and an ordered list of name/value arguments,
 * parceled in the order method, url, arguments. Argument is a nested Parcelable written as two
 * strings, and the list of them goes through writeTypedList, so it is rebuilt through
 * Argument.CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ApiRequest implements ParcelableModel, Parcelable {
    public ArrayList<Argument> arguments;
    public String method;
    public String url;

    public static class Argument implements ParcelableModel, Parcelable {
        public String name;
        public String value;

        public Argument(Parcel in) {
            // The name is read before the value. Both are strings, so changing the order of the
            // writes without changing the reads would silently swap them.
            this.name = in.readString();
            this.value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Argument> CREATOR = new Creator<Argument>() {
            @Override
            public final Argument createFromParcel(Parcel source) {
                return new Argument(source);
            }

            @Override
            public final Argument[] newArray(int size) {
                return new Argument[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
        dest.writeString(this.url);
        // The list keeps its order through the Parcel, so the arguments come back in the same
        // sequence, and a null list comes back null rather than empty.
        dest.writeTypedList(this.arguments);
    }

    public ApiRequest(Parcel in) {
        this.method = in.readString();
        this.url = in.readString();
        this.arguments = in.createTypedArrayList(Argument.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        @Override
        public final ApiRequest createFromParcel(Parcel source) {
            return new ApiRequest(source);
        }

        @Override
        public final ApiRequest[] newArray(int size) {
            return new ApiRequest[size];
        }
    };
}
