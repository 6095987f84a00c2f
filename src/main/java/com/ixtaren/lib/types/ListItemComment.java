/*
 * A comment made of text, a creation-time string, an author and a mentioned user, parcelled as two
 * strings followed by two nested User objects.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ListItemComment implements ParcelableModel, Parcelable {

    public String text;
    public String createdAt;
    public User author;
    public User mentionedUser;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(createdAt);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(mentionedUser, flags);
    }

    /**
     * The read order must match writeToParcel: text, createdAt, author, then mentionedUser. Both
     * User reads share one type, so swapping them would not fail but would exchange the two users.
     */
    public ListItemComment(Parcel in) {
        text = in.readString();
        createdAt = in.readString();
        author = in.readParcelable(User.class.getClassLoader());
        mentionedUser = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListItemComment> CREATOR
            = new Parcelable.Creator<ListItemComment>() {
        @Override
        public ListItemComment createFromParcel(Parcel in) {
            return new ListItemComment(in);
        }

        @Override
        public ListItemComment[] newArray(int size) {
            return new ListItemComment[size];
        }
    };

}
