/*
 * Provides the paging fields and list access shared by list responses. Subclasses supply the
 * storage through getItems and setItems. Every accessor first calls ensureList, so a response with
 * no list acts as an empty one.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FSListResponse<T> implements ParcelableModel, Parcelable, Iterable<T> {

    public int count;

    public String cursor;

    public String nextCursor;

    public String previousCursor;

    public abstract List<T> getItems();
    public abstract void setItems(List<T> list);

    public FSListResponse() {
    }

    /**
     * Replaces a null list with a new empty ArrayList. Because of this, get, iterator and size
     * never see null, and size reports 0 rather than throwing.
     */
    public final void ensureList() {
        if (getItems() == null) {
            setItems(new ArrayList<T>());
        }
    }

    public T get(int position) {
        ensureList();
        return getItems().get(position);
    }

    @Override
    public Iterator<T> iterator() {
        ensureList();
        return getItems().iterator();
    }

    public int size() {
        ensureList();
        return getItems().size();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes only the four paging fields, in the order the Parcel constructor reads them.
     * Subclasses must call this first and then append their items, just as their constructors call
     * super(in) before reading items.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(cursor);
        dest.writeString(nextCursor);
        dest.writeString(previousCursor);
    }

    public FSListResponse(Parcel in) {
        count = in.readInt();
        cursor = in.readString();
        nextCursor = in.readString();
        previousCursor = in.readString();
    }
}
