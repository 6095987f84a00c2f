/*
 * Holds a title, a list of entities, a user and a note, and copies them through a Parcel in that
 * order. The fields sit below the parceling code.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A snippet container listing entities related to a venue, with a user and a note.
 */
public class SnippetVenueRelationshipContainer implements ParcelableModel, Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The entity list is written as a typed list and read back with createTypedArrayList
        // through Entity.CREATOR. A null list stays null.
        dest.writeTypedList(entities);
        dest.writeParcelable(user, flags);
        dest.writeString(note);
    }

    public static final Creator<SnippetVenueRelationshipContainer> CREATOR =
            new Creator<SnippetVenueRelationshipContainer>() {
                @Override
                public SnippetVenueRelationshipContainer createFromParcel(Parcel source) {
                    return new SnippetVenueRelationshipContainer(source);}

                @Override
                public SnippetVenueRelationshipContainer[] newArray(int size) {
                    return new SnippetVenueRelationshipContainer[size];
                }
            };

    public SnippetVenueRelationshipContainer(Parcel source) {
        title = source.readString();
        // Reads must match the write order exactly: string, typed list, parcelable, string.
        // Reading user before entities would misread the data.
        entities = source.createTypedArrayList(Entity.CREATOR);
        user = source.readParcelable(User.class.getClassLoader());
        note = source.readString();
    }

    public String title;
    public ArrayList<Entity> entities;
    public User user;
    public String note;
}
