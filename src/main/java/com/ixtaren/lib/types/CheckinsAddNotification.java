/*
 * Carries a message and an item that holds an insight list, and writes both to a Parcel. The outer
 * object writes the item, then the message, and the nested Item writes only its insight list. Each
 * Parcel constructor reads its fields in the order its writeToParcel wrote them, and each CREATOR
 * routes unparcelling to those constructors.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckinsAddNotification implements ParcelableModel, Parcelable {

    public Item item;
    public String message;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the item's class name before its fields, and a null item is
        // written as a null marker that reads back as null.
        dest.writeParcelable(item, flags);
        dest.writeString(message);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public CheckinsAddNotification(Parcel in) {
        item = in.readParcelable(Item.class.getClassLoader());
        message = in.readString();
    }

    public static final Creator<CheckinsAddNotification> CREATOR = new Creator<CheckinsAddNotification>() {
        @Override
        public CheckinsAddNotification createFromParcel(Parcel parcel) {
            return new CheckinsAddNotification(parcel);
        }

        @Override
        public CheckinsAddNotification[] newArray(int size) {
            return new CheckinsAddNotification[size];
        }
    };

    public static class Item implements ParcelableModel, Parcelable {
        public InsightList insightList;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(insightList, flags);
        }

        public Item(Parcel in) {
            // The class loader given here is used to resolve the class name recorded for the
            // insight list when it is read back.
            insightList = in.readParcelable(AbsInsight.class.getClassLoader());
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel parcel) {
                return new Item(parcel);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

}
