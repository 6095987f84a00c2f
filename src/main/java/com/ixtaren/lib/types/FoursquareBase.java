/*
 * Base model with an id, a title, a group of objects, active and hidden flags, and user groups. It
 * defines value equality and a matching hash over its fields except id, and writes all six fields
 * to a Parcel in declaration order. The Parcel constructor reads them back in that order and
 * stores each flag as one byte.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FoursquareBase implements ParcelableModel, Parcelable {

    public String id;

    public String title;

    /**
     * Starts as an empty Group only when the no-arg constructor is used. The Parcel constructor
     * overwrites it, so it can be null after a null was written.
     */
    public Group<Object> groups = new Group<Object>();

    public boolean active;

    public boolean hidden = false;

    public Groups<User> userGroups;

    public FoursquareBase() {
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a base instance. The
     * fields compared are active, hidden, title, groups and userGroups; id takes no part. Null
     * fields are equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FoursquareBase that = (FoursquareBase) o;

        if (active != that.active) return false;
        if (hidden != that.hidden) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (groups != null ? !groups.equals(that.groups) : that.groups != null) return false;
        return userGroups != null ? userGroups.equals(that.userGroups) : that.userGroups == null;
    }

    /**
     * Combines the same five fields as equals with the factor 31, using 0 for a null field and 1
     * or 0 for each flag. Example: null title, null groups, active true, hidden false and null
     * userGroups give ((0*31+0)*31+1)*31+0)*31+0 = 961.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (groups != null ? groups.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (hidden ? 1 : 0);
        result = 31 * result + (userGroups != null ? userGroups.hashCode() : 0);
        return result;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(groups, flags);
        // Each boolean takes one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeParcelable(userGroups, flags);
    }

    public FoursquareBase(Parcel in) {
        id = in.readString();
        title = in.readString();
        // The raw casts on Group and Groups do not check element types.
        groups = (Group) in.readParcelable(Group.class.getClassLoader());
        active = in.readByte() != 0;
        hidden = in.readByte() != 0;
        userGroups = (Groups) in.readParcelable(Groups.class.getClassLoader());
    }

    public static final Parcelable.Creator<FoursquareBase> CREATOR = new Parcelable.Creator<FoursquareBase>() {
        @Override public FoursquareBase createFromParcel(Parcel source) {
            return new FoursquareBase(source);
        }

        @Override public FoursquareBase[] newArray(int size) {
            return new FoursquareBase[size];
        }
    };

}
