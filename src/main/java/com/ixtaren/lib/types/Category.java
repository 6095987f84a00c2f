/*
 * Models a category with names, an icon suffix, sort order, depth, tags, a primary flag, nested
 * subcategories and an icon Photo. Most fields are final, and the only constructor shown reads
 * them from a Parcel in the order writeToParcel writes them. Subcategories are Category objects,
 * so writing and reading work recursively down the tree.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    public String id;
    /**
     * Final fields are assigned only in the Parcel constructor shown. id, primary and icon can be
     * changed after construction.
     */
    public final String name;
    public final String shortName;
    public boolean primary;
    public final String pluralName;
    public final String iconSuffix;
    public final int sortOrder;
    public final boolean hasChildren;
    public final ArrayList<String> tags;
    public final int depth;

    /**
     * Gson fills this from the JSON key "categories".
     */
    @SerializedName("categories")
    public final ArrayList<Category> subcategories;

    @SerializedName("icon")
    public Photo icon;

    public Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.shortName = in.readString();
        // Restores a boolean from one byte; the same is done for hasChildren below.
        this.primary = in.readByte() != 0;
        this.pluralName = in.readString();
        this.iconSuffix = in.readString();
        this.sortOrder = in.readInt();
        this.hasChildren = in.readByte() != 0;
        // Paired with writeStringList, and a written null list reads back as null.
        this.tags = in.createStringArrayList();
        this.depth = in.readInt();
        // Uses this class's own CREATOR, so each subcategory is read with the same field order,
        // all the way down the nesting.
        this.subcategories = in.createTypedArrayList(Category.CREATOR);
        this.icon = in.readParcelable(Photo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        dest.writeByte((byte) (this.primary ? 1 : 0));
        dest.writeString(this.pluralName);
        dest.writeString(this.iconSuffix);
        dest.writeInt(this.sortOrder);
        dest.writeByte((byte) (this.hasChildren ? 1 : 0));
        dest.writeStringList(this.tags);
        dest.writeInt(this.depth);
        // Written recursively: each subcategory writes its own fields, including its own
        // subcategories.
        dest.writeTypedList(this.subcategories);
        dest.writeParcelable(this.icon, flags);
    }
}
