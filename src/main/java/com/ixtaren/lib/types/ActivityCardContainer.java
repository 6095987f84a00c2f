/*
 * Holds a page of activity cards with its paging state (cursor, hasMore, count), a footer and a
 * score, and parcels it on top of the base class's fields. Both the write and the read run the
 * superclass part first, then the ads list, items, cursor, hasMore, footer, count and score.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityCardContainer extends FoursquareBase {

    public String cursor;
    public boolean hasMore;
    public String footer;
    public int count;
    public ScoreEntry score;

    /**
     * Binds the JSON key "adsList" to this field.
     */
    @SerializedName("adsList")
    public ArrayList<ActivityCard> adsList;
    public ArrayList<ActivityCard> items;

    @Override
    public final void writeToParcel( Parcel dest, int flags ) {
        super.writeToParcel(dest, flags);
        // Both lists use ActivityCard's typed-list form. A null list is written as null and read
        // back as null by createTypedArrayList.
        dest.writeTypedList(adsList);
        dest.writeTypedList(items);
        dest.writeString(cursor);
        // hasMore is stored as a byte, 1 or 0, and read back as nonzero means true.
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeString(footer);
        dest.writeInt(count);
        dest.writeParcelable(score, flags);
    }

    public ActivityCardContainer() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ActivityCardContainer> CREATOR = new Creator<ActivityCardContainer>() {
        @Override
        public ActivityCardContainer createFromParcel( Parcel source ) {
            return new ActivityCardContainer( source );
        }

        @Override
        public ActivityCardContainer[] newArray( int size ) {
            return new ActivityCardContainer[size];
        }
    };

    public ActivityCardContainer( Parcel in ) {
        super(in);
        // The read order must match writeToParcel: the ads list comes before items.
        adsList = in.createTypedArrayList( ActivityCard.CREATOR );
        items = in.createTypedArrayList( ActivityCard.CREATOR );
        cursor = in.readString();
        hasMore = in.readByte() != 0;
        footer = in.readString();
        count = in.readInt();
        score = in.readParcelable( ScoreEntry.class.getClassLoader() );
    }
}
