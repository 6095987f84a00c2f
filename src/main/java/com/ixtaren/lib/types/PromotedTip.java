/*
 * Bundles a promotion, a tip, a group of users and a photo. Each is parcelled as a nested
 * Parcelable in that order and read back in the same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotedTip implements ParcelableModel, Parcelable {
    public Promoted promotion;
    public Tip tip;
    public Group<User> sharedWith;
    public Photo photo;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(promotion, flags);
        parcel.writeParcelable(tip, flags);
        parcel.writeParcelable(sharedWith, flags);
        parcel.writeParcelable(photo, flags);
    }

    /**
     * Each nested object is read with its own class's loader. Any of the four comes back null if
     * null was written.
     */
    public PromotedTip(Parcel p) {
        promotion = p.readParcelable(Promoted.class.getClassLoader());
        tip = p.readParcelable(Tip.class.getClassLoader());
        sharedWith = p.readParcelable(Group.class.getClassLoader());
        photo = p.readParcelable(Photo.class.getClassLoader());
    }

    public PromotedTip() {
    }

    public static final Creator<PromotedTip> CREATOR = new Creator<PromotedTip>() {
        public PromotedTip createFromParcel(Parcel parcel) {
            return new PromotedTip(parcel);
        }

        public PromotedTip[] newArray(int size) {
            return new PromotedTip[size];
        }
    };
}
