/*
 * Keeps the items of a list response in a public List and adds them to the Parcel after the base
 * paging fields. It writes an item count and the first item's class name. The reader uses that
 * class name to pick a class loader for reading each item.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FSListResponseImpl<T> extends FSListResponse<T> {

    public List<T> items;

    public FSListResponseImpl() {
    }

    @Override public List<T> getItems() {
        return items;
    }

    @Override public void setItems(List<T> list) {
        this.items = list;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Example: three Parcelable items give the base fields, then 3, then the first item's class
     * name, then three writeParcelable records. An empty list, or a first item that is not
     * Parcelable, gives just 0. Calling size also replaces a null items list with an empty one.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (size() > 0) {
            if (get(0) instanceof Parcelable) {
                dest.writeInt(size());
                dest.writeString(get(0).getClass().getName());

                for (int i = 0; i < size(); i++) {
                    dest.writeParcelable((Parcelable) get(i), flags);
                }
            } else {
                dest.writeInt(0);
            }
        } else {
            dest.writeInt(0);
        }
    }

    public FSListResponseImpl(Parcel in) {
        super(in);
        // A count of 0 means no class name follows. In that case items stays as it is (null) until
        // an accessor calls ensureList.
        int numRead = in.readInt();

        if (numRead > 0) {
            String className = in.readString();
            try {
                // The loaded class only provides the loader. Each writeParcelable record carries
                // its own class name, which readParcelable resolves through that loader.
                Class clazz = Class.forName(className);
                ClassLoader loader = clazz.getClassLoader();

                for (int i = 0; i < numRead; i++) {
                    Parcelable value = in.readParcelable(loader);
                    // Called inside the loop so the list is created lazily, only when at least one
                    // item is read.
                    ensureList();
                    getItems().add((T) value);
                }
            } catch (ClassNotFoundException ex) {
                // item class unknown: the items are skipped
            }
        }
    }

    public static final Parcelable.Creator<FSListResponseImpl> CREATOR = new Parcelable.Creator<FSListResponseImpl>() {
        @Override public FSListResponseImpl createFromParcel(Parcel source) {
            return new FSListResponseImpl(source);
        }

        @Override public FSListResponseImpl[] newArray(int size) {
            return new FSListResponseImpl[size];
        }
    };
}
