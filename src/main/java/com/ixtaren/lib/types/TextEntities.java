/*
 * Pairs a text with a list of entities and serves as the base for the richer text types. Those
 * types call its writeToParcel and Parcel constructor first and then append their own fields.
 * Equality and hashing cover both the text and the whole entity list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TextEntities implements ParcelableModel, Parcelable {

    public String text;

    public ArrayList<Entity> entities;

    public TextEntities() {
    }

    /**
     * Stores the given list itself, without copying, so later changes to the caller's list show
     * through.
     */
    public TextEntities(String text, ArrayList<Entity> entities) {
        this.text = text;
        this.entities = entities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextEntities that = (TextEntities) o;

        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        // List equality compares elements in order, so the same entities in a different order make
        // two instances unequal.
        return entities != null ? entities.equals(that.entities) : that.entities == null;
    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (entities != null ? entities.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // writeTypedList writes the element count followed by each entity, or -1 for a null list,
        // so a null list and an empty list stay distinct after the round trip.
        dest.writeTypedList(this.entities);
    }

    public TextEntities(Parcel in) {
        this.text = in.readString();
        // Needs Entity.CREATOR to rebuild each element; a stored count of -1 yields a null list.
        this.entities = in.createTypedArrayList(Entity.CREATOR);
    }

    public static final Parcelable.Creator<TextEntities> CREATOR = new Parcelable.Creator<TextEntities>() {
        @Override
        public TextEntities createFromParcel(Parcel source) {
            return new TextEntities(source);
        }

        @Override
        public TextEntities[] newArray(int size) {
            return new TextEntities[size];
        }
    };
}
