/*
 * Represents a named taste with a category, counters and user flags, and moves it through a
 * Parcel. Identity is name plus category only: equals and hashCode ignore id, counts and flags. So
 * two tastes with the same name and category but different scores are equal and fall in the same
 * hash bucket.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Taste implements ParcelableModel, Parcelable {

    public String id;
    public String category;

    public int count;

    public int rank;

    public int score;

    public boolean liked;

    public boolean hidden;

    public boolean saved;

    public String name;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Taste taste = (Taste) o;

        // Null-aware comparison: two null names match, while a null and a non-null name do not.
        // Category follows the same rule on the next line.
        if (name != null ? !name.equals(taste.name) : taste.name != null) return false;
        return category != null ? category.equals(taste.category) : taste.category == null;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(name) + hash(category), with 0 for a null part; for example, both
        // null gives 0, and equal name and category always give equal results.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // A null name or category prints as "null", e.g. "null: food".
        return name + ": " + category;
    }

    public Taste() {
    }

    public Taste(Parcel source) {
        name = source.readString();
        category = source.readString();
        count = source.readInt();
        rank = source.readInt();
        score = source.readInt();
        // Any nonzero int would read as true, but writeToParcel only writes 1 or 0.
        liked = source.readInt() == 1;
        hidden = source.readInt() == 1;
        saved = source.readInt() == 1;
        id = source.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor: name, category, the three ints,
        // the three flags and then the id.
        dest.writeString(name);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeInt(rank);
        dest.writeInt(score);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(saved ? 1 : 0);
        dest.writeString(id);
    }

    public static final Parcelable.Creator<Taste> CREATOR = new Parcelable.Creator<Taste>() {
        @Override
        public Taste createFromParcel(Parcel source) {
            return new Taste(source);
        }

        @Override
        public Taste[] newArray(int size) {
            return new Taste[size];
        }
    };
}
