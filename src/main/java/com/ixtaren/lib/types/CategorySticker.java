/*
 * Pairs a Category with a Sticker. There is no Parcel constructor; instead CREATOR builds an empty
 * instance and fills both fields in the same order writeToParcel writes them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySticker implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<CategorySticker> CREATOR = new Parcelable.Creator<CategorySticker>() {
        public CategorySticker createFromParcel(Parcel source) {
            // Uses the implicit no-arg constructor and then reads the category before the sticker,
            // matching writeToParcel.
            CategorySticker category_sticker = new CategorySticker();
            category_sticker.category = (Category) source.readParcelable(Category.class.getClassLoader());
            category_sticker.sticker = (Sticker) source.readParcelable(Sticker.class.getClassLoader());
            return category_sticker;
        }

        public CategorySticker[] newArray(int size) {
            return new CategorySticker[size];
        }
    };
    public Category category;
    public Sticker sticker;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.sticker, flags);
    }
}
