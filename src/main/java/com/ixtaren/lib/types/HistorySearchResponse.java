/*
 * Holds one page of history search results: header, check-ins, cluster, result count, offset,
 * update time and empty-state data. It copies them through an Android Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order, including the placeholder list slot
 * between checkins and cluster. Any shift makes every later read pick up the wrong bytes.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class HistorySearchResponse implements ParcelableModel, Parcelable {

    public HistorySearchHeader header;

    public FSListResponseImpl<Checkin> checkins;

    public Cluster cluster;

    public long updatedAt;

    public int resultCount;

    public int offset;

    public EmptyStateVisit emptyState;

    public HistorySearchResponse() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(updatedAt);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(checkins, flags);
        // list slot that is always written empty (null)
        dest.writeList(null);
        dest.writeParcelable(cluster, flags);
        dest.writeInt(resultCount);
        dest.writeInt(offset);
        dest.writeParcelable(emptyState, flags);
    }

    public HistorySearchResponse(Parcel in) {
        updatedAt = in.readLong();
        header = in.readParcelable(HistorySearchHeader.class.getClassLoader());
        checkins = in.readParcelable(FSListResponseImpl.class.getClassLoader());
        // skip the always-null list slot
        in.createStringArrayList();
        cluster = in.readParcelable(Cluster.class.getClassLoader());
        resultCount = in.readInt();
        offset = in.readInt();
        emptyState = in.readParcelable(EmptyStateVisit.class.getClassLoader());
    }

    public static final Creator<HistorySearchResponse> CREATOR
            = new Creator<HistorySearchResponse>() {
        @Override
        public HistorySearchResponse createFromParcel(Parcel in) {
            return new HistorySearchResponse(in);
        }

        @Override
        public HistorySearchResponse[] newArray(int size) {
            return new HistorySearchResponse[size];
        }
    };
}
