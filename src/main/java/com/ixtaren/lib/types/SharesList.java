package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A list of shares with its paging cursor. The shares group is transient, so it is not
 * handled by the regular field mapping.
 */
public class SharesList implements ParcelableModel, Parcelable {

    public String cursor;
    public transient Group<Share> shares;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // An empty group is written as null, so a list that had no shares comes back with shares
        // null rather than an empty group; readers must handle null.
        dest.writeParcelable(shares != null && shares.size() > 0 ? shares : null, flags);
        dest.writeString(cursor);
    }

    public static final Creator<SharesList> CREATOR =
            new Creator<SharesList>() {
                @Override
                public SharesList createFromParcel(Parcel source) {
                    return new SharesList(source);
                }

                @Override
                public SharesList[] newArray(int size) {
                    return new SharesList[size];
                }
            };

    public SharesList(Parcel source) {
        // Reads must follow the write order exactly: shares first, then cursor.
        this.shares = source.readParcelable(Group.class.getClassLoader());
        this.cursor = source.readString();
    }

    public SharesList() {
    }

}
