/*
 * Holds an icon flag, a count and a list of text-with-icon entries, copied through a Parcel in
 * that order. The fields are declared below the parceling code but are ordinary public fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A snippet container holding insight text entries with icons and a count.
 */
public class SnippetInsightTextContainer implements ParcelableModel, Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // hasIcon is stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(hasIcon ? 1 : 0);
        dest.writeInt(count);
        // writeTypedList pairs with createTypedArrayList in the constructor, which rebuilds each
        // entry through TextEntitiesAndIcon.CREATOR. A null list comes back null.
        dest.writeTypedList(entities);
    }

    public static final Creator<SnippetInsightTextContainer> CREATOR =
            new Creator<SnippetInsightTextContainer>() {
                @Override
                public SnippetInsightTextContainer createFromParcel(Parcel source) {
                    return new SnippetInsightTextContainer(source);}

                @Override
                public SnippetInsightTextContainer[] newArray(int size) {
                    return new SnippetInsightTextContainer[size];
                }
            };

    public SnippetInsightTextContainer(Parcel source) {
        hasIcon = source.readInt() == 1;
        count = source.readInt();
        entities = source.createTypedArrayList(TextEntitiesAndIcon.CREATOR);
    }


    public boolean hasIcon;
    public int count;
    public ArrayList<TextEntitiesAndIcon> entities;
}
