/*
 * Models a piece of content with an int array of indices, a type, nested text content, tags, two
 * flags and display strings, and carries it through an Android Parcel. JSON conversion goes to
 * EntityTypeAdapterFactory through the JsonAdapter annotation. The Parcel path is written by hand:
 * writeToParcel writes the eleven fields in declaration order and the Parcel constructor reads
 * them in exactly that order. The nested Content class wraps one text string with its own Parcel
 * round trip.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.EntityTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(EntityTypeAdapterFactory.class)
public class Entity implements ParcelableModel, Parcelable {
    public String entityKey;
    public int[] indices;
    public String type;
    public Content content;
    public List<String> tags;
    public boolean indexed;
    public boolean highlighted;
    public String snippet;
    public String title;
    public String subtitle;
    public String url;

    public Entity() {
    }

    public Entity(Parcel in) {
        entityKey = in.readString();
        indices = in.createIntArray();
        type = in.readString();
        content = in.readParcelable(Content.class.getClassLoader());
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        tags = in.createStringArrayList();
        // Booleans travel as single bytes: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        indexed = in.readByte() != 0;
        highlighted = in.readByte() != 0;
        snippet = in.readString();
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityKey);
        dest.writeIntArray(indices);
        dest.writeString(type);
        dest.writeParcelable(content, flags);
        dest.writeStringList(tags);
        dest.writeByte((byte) (indexed ? 1 : 0));
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeString(snippet);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(url);
    }

    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };

    public static class Content implements ParcelableModel, Parcelable {
        public String text;

        public Content() {
        }

        public Content(Parcel in) {
            text = in.readString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

}
