/*
 * Extends text with entities by attaching an id, a type string, an attached object, string-list
 * attributes and an expanded flag; JSON parsing goes through the adapter factory named in the
 * annotation. The type decides which class loader reads the attached object back from a Parcel. So
 * type is written before the object and must be one of the three values the switch handles.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.TextEntitiesWithObjectTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import parcelhelpers.EnumParcelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonAdapter(TextEntitiesWithObjectTypeAdapterFactory.class)
public final class TextEntitiesWithObject extends TextEntities {

    public String objectId;

    public String type;

    /**
     * A Venue for the "placeholder" and "minivenue" types, a Suggestion for the "query" type.
     */
    public Parcelable object;

    public Map<String, List<String>> attributes;

    public boolean expanded;

    public TextEntitiesWithObject(String objectId, String type,
            Parcelable object, String text,
            ArrayList<Entity> entities, Map<String, List<String>> attributes,
            boolean expanded) {
        super(text, entities);
        this.objectId = objectId;
        this.type = type;
        this.object = object;
        this.attributes = attributes;
        this.expanded = expanded;
    }

    public TextEntitiesWithObject(Parcel in) {
        super(in);
        this.objectId = in.readString();
        this.type = in.readString();
        // expanded is read before the object, matching writeToParcel, even though it is declared
        // after it.
        this.expanded = in.readInt() == 1;
        // type selects how the object is read, so a missing type stops reading at once.
        if (type == null) {
            throw new IllegalArgumentException("type can't be null");
        }
        // Example: type "minivenue" reads the object with Venue's loader and "query" with
        // Suggestion's, while any other value such as "list" throws. A writer must therefore
        // parcel only these three types.
        switch (type) {
            case "placeholder":
            case "minivenue":
                this.object = in.readParcelable(Venue.class.getClassLoader());
                break;
            case "query":
                this.object = in.readParcelable(Suggestion.class.getClassLoader());
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        // Attributes are the last item in the stream, written by the matching helper call at the
        // end of writeToParcel.
        this.attributes = EnumParcelHelper.readMap(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.objectId);
        dest.writeString(this.type);
        dest.writeInt(this.expanded ? 1 : 0);
        dest.writeParcelable(this.object, flags);
        EnumParcelHelper.writeMap(dest, this.attributes);
    }

    public static final Creator<TextEntitiesWithObject> CREATOR = new Creator<TextEntitiesWithObject>() {
        @Override
        public TextEntitiesWithObject createFromParcel(Parcel source) {
            return new TextEntitiesWithObject(source);
        }

        @Override
        public TextEntitiesWithObject[] newArray(int size) {
            return new TextEntitiesWithObject[size];
        }
    };
}
