/*
 * Holds user search results together with the names that matched no user. Users are parceled as a
 * typed list and the names as a nested Unmatched object, then read back in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UsersSearch implements FoursquareObject, Parcelable {

    public ArrayList<User> users;
    public Unmatched unmatched;

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(users);
        out.writeParcelable(this.unmatched, flags);
    }

    public static class Unmatched implements FoursquareObject, Parcelable {
        /**
         * Starts empty on a new object, but the Parcel constructor replaces it with whatever was
         * written, which is null when null was written.
         */
        public ArrayList<String> names = new ArrayList<String>();

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel out, int flags) {
            out.writeStringList(names);
        }

        public Unmatched(Parcel in) {
            names = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Unmatched> CREATOR = new Parcelable.Creator<Unmatched>() {
            public Unmatched createFromParcel(Parcel in) {
                return new Unmatched(in);
            }

            public Unmatched[] newArray(int size) {
                return new Unmatched[size];
            }
        };
    }

    public static final Parcelable.Creator<UsersSearch> CREATOR = new Parcelable.Creator<UsersSearch>() {
        public UsersSearch createFromParcel(Parcel in) {
            return new UsersSearch(in);
        }

        public UsersSearch[] newArray(int size) {
            return new UsersSearch[size];
        }
    };

    public UsersSearch() {

    }

    public UsersSearch(Parcel in) {
        // Each element is rebuilt with User.CREATOR, so every user goes through User's full parcel
        // format.
        this.users = in.createTypedArrayList(User.CREATOR);
        this.unmatched = (Unmatched) in.readParcelable(Unmatched.class.getClassLoader());
    }
}
