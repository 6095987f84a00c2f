/*
 * Models one snippet that may carry any of ten optional parts, with snippetType recording which
 * kind it is. Gson converts it to and from JSON through the adapter factory named in @JsonAdapter.
 * For Parcel copying, writeToParcel writes the ten parts in a fixed order followed by the type's
 * ordinal, and the Parcel constructor reads them back in the same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.SnippetDetailTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(SnippetDetailTypeAdapterFactory.class)
public class SnippetDetail implements ParcelableModel, Parcelable {

    public enum SnippetType {
        TIP, TASTE, FACEPILE, KNOWN_FOR, TASTE_MENTION_COUNT, MENU,
        GENERIC_TEXT, HOURS, INSIGHT_TEXT, VENUE_RELATIONSHIP, NONE;
    }

    public Tip tip;
    public SnippetTaste taste;
    public Group<Object> facepile;
    public TextEntities knownFor;
    public TextEntities menuText;
    public TextEntities hoursText;
    public SnippetText genericText;
    public SnippetText genericSubtitle;
    public SnippetInsightTextContainer insightContainer;
    public SnippetVenueRelationshipContainer venueRelationshipContainer;
    /**
     * Defaults to NONE, so an instance built with the no-argument constructor parcels as ordinal
     * 10 until a type is set.
     */
    public SnippetType snippetType = SnippetType.NONE;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Every part is written even when null. writeParcelable then stores a null marker, which
        // readParcelable turns back into null.
        dest.writeParcelable(tip, flags);
        dest.writeParcelable(taste, flags);
        dest.writeParcelable(facepile, flags);
        dest.writeParcelable(knownFor, flags);
        dest.writeParcelable(menuText, flags);
        dest.writeParcelable(hoursText, flags);
        dest.writeParcelable(genericText, flags);
        dest.writeParcelable(genericSubtitle, flags);
        dest.writeParcelable(insightContainer, flags);
        dest.writeParcelable(venueRelationshipContainer, flags);

        // The enum goes out as its ordinal, for example HOURS as 7, so adding or reordering
        // constants changes the number each type is sent as.
        dest.writeInt(snippetType.ordinal());
    }

    public static final Creator<SnippetDetail> CREATOR = new Creator<SnippetDetail>() {
        @Override
        public SnippetDetail createFromParcel(Parcel in) {
            return new SnippetDetail(in);
        }

        @Override
        public SnippetDetail[] newArray(int size) {
            return new SnippetDetail[size];
        }
    };

    public SnippetDetail(Parcel in) {
        tip = in.readParcelable(Tip.class.getClassLoader());
        taste = in.readParcelable(SnippetTaste.class.getClassLoader());
        facepile = in.readParcelable(Group.class.getClassLoader());
        knownFor = in.readParcelable(TextEntities.class.getClassLoader());
        menuText = in.readParcelable(TextEntities.class.getClassLoader());
        hoursText = in.readParcelable(TextEntities.class.getClassLoader());
        genericText = in.readParcelable(SnippetText.class.getClassLoader());
        genericSubtitle = in.readParcelable(SnippetText.class.getClassLoader());
        insightContainer = in.readParcelable(SnippetInsightTextContainer.class.getClassLoader());
        venueRelationshipContainer = in.readParcelable(
                SnippetVenueRelationshipContainer.class.getClassLoader());

        // Maps the ordinal back by indexing into values(). This works only while the writer and
        // the reader see the same constant order.
        snippetType = SnippetType.values()[in.readInt()];
    }

    public SnippetDetail() {}

}
