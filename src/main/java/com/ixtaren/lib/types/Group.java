package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/** A list of response items that can travel in a Parcel. */
public class Group<T> extends ArrayList<T> implements FoursquareObject, ParcelableModel, Parcelable {

    public Group() {
    }

    public Group(Collection<? extends T> items) {
        super(items);
    }

    @SuppressWarnings("unchecked")
    protected Group(Parcel in) {
        in.readList((java.util.List) this, Group.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
