/*
 * Notification model holding a type string, display text, an optional Item of counters and a
 * sortOrder, all carried across a Parcel. compareTo orders notifications by ascending sortOrder,
 * so sorting puts the lowest sortOrder first. writeToParcel and describeContents stay non-final so
 * subclasses can build on the parent's wire format.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements ParcelableModel, Parcelable, Comparable {

    public String type;
    public String text;
    public Item item;

    public int sortOrder;

    public Notification() {
        super();
    }

    /**
     * Counters and message for one notification; the read flag travels as an int, 1 for true and 0
     * for false.
     */
    public static class Item implements ParcelableModel, Parcelable {
        public int timestamp;
        public int type;
        public String message;
        public boolean read;
        public int count;
        public int unreadCount;

        public Item() {
            super();
        }

        public Item(Parcel in) {
            timestamp = in.readInt();
            type = in.readInt();
            message = in.readString();
            // Any int other than 1 reads as false.
            read = in.readInt() == 1;
            count = in.readInt();
            unreadCount = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(timestamp);
            dest.writeInt(type);
            dest.writeString(message);
            dest.writeInt(read ? 1 : 0);
            dest.writeInt(count);
            dest.writeInt(unreadCount);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    public Notification(Parcel in) {
        type = in.readString();
        text = in.readString();
        item = in.readParcelable(Item.class.getClassLoader());
        sortOrder = in.readInt();
    }

    @Override
    public final int compareTo(Object another) {
        Notification compareTo = (Notification) another;

        return (this.sortOrder - compareTo.sortOrder);
    }

    /**
     * Wire order is type, text, item, sortOrder; subclasses that call this first append after
     * these fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
        dest.writeParcelable(item, flags);
        dest.writeInt(sortOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
