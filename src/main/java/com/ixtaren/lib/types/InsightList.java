/*
 * An FSListResponse of AbsInsight items that also carries sticker insights, a sharing message and
 * a list of string lists. getItems and setItems expose the insights list as the parent's item
 * list. Parcelling writes the parent's fields first, then insights, sticker insights, the sharing
 * message and a count-prefixed run of string lists. The Parcel constructor reads them back in that
 * order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InsightList extends FSListResponse<AbsInsight> {

    public List<AbsInsight> insights;

    public ArrayList<StickerIdInsights> stickerInsights;

    public SharingMessage sharingMessage;

    public ArrayList<List<String>> stringLists;

    public InsightList() {}

    @Override
    public final List<AbsInsight> getItems() {
        return insights;
    }

    @Override
    public final void setItems(List<AbsInsight> items) {
        this.insights = items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList tags each element with its type, so readList below can restore the concrete
        // AbsInsight subclasses through the given class loader.
        dest.writeList(insights);
        dest.writeTypedList(stickerInsights);
        dest.writeParcelable(sharingMessage, flags);
        // Null and empty both write a count of 0. Three lists write 3 followed by three string
        // lists.
        if (stringLists == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(stringLists.size());
            for (List<String> strings : stringLists) {
                dest.writeStringList(strings);
            }
        }
    }

    public InsightList(Parcel in) {
        super(in);
        // readList appends into an existing list, so an empty one is made first. A null insights
        // list, written as -1, therefore reads back as an empty list, not null.
        insights = new ArrayList<>();
        in.readList(insights, AbsInsight.class.getClassLoader());
        stickerInsights = in.createTypedArrayList(StickerIdInsights.CREATOR);
        sharingMessage = in.readParcelable(SharingMessage.class.getClassLoader());
        int stringListsSize = in.readInt();
        // Only a positive count creates stringLists, so a written count of 0 leaves the field
        // null, whether the source was null or empty.
        if (stringListsSize > 0) {
            stringLists = new ArrayList<>();
            for (int a = 0; a < stringListsSize; a++) {
                stringLists.add(in.createStringArrayList());
            }
        }
    }

    public static final Parcelable.Creator<InsightList> CREATOR
            = new Parcelable.Creator<InsightList>() {
        @Override
        public InsightList createFromParcel(Parcel in) {
            return new InsightList(in);
        }

        @Override
        public InsightList[] newArray(int size) {
            return new InsightList[size];
        }
    };
}
