/*
 * Holds a pair of counts, completed and goal, compares and hashes by both, and sends them through
 * an Android Parcel as two ints in a fixed order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryStickerProgress implements ParcelableModel, Parcelable {

    public int completed;
    public int goal;

    public CategoryStickerProgress() {}

    /**
     * Equal only when o is exactly this class and both counts match; subclass instances never
     * compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryStickerProgress that = (CategoryStickerProgress) o;

        if (completed != that.completed) return false;
        return goal == that.goal;

    }

    @Override
    public final int hashCode() {
        // Folds both counts with the usual factor 31; for example completed 3 and goal 5 give 3 *
        // 31 + 5 = 98.
        int result = completed;
        result = 31 * result + goal;
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.completed);
        dest.writeInt(this.goal);
    }

    /**
     * Reads completed before goal, the same order writeToParcel writes them, because a Parcel
     * holds no field names.
     */
    public static final Creator<CategoryStickerProgress> CREATOR = new Creator() {
        public CategoryStickerProgress createFromParcel(Parcel source) {
            CategoryStickerProgress categoryStickerProgress = new CategoryStickerProgress();
            categoryStickerProgress.completed = source.readInt();
            categoryStickerProgress.goal = source.readInt();
            return categoryStickerProgress;
        }

        public CategoryStickerProgress[] newArray(int size) {
            return new CategoryStickerProgress[size];
        }
    };

}
