/*
 * Pairs a suggested User with a reason string and TextEntities, written and read in the order
 * user, reason, textEntities.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowSuggestion implements ParcelableModel, Parcelable {

    public User user;

    public String reason;

    public TextEntities textEntities;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The constructor reads in this exact order, so the reason string must stay between the two
     * parcelables.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(reason);
        // A null value is written as a null marker and read back as null.
        dest.writeParcelable(textEntities, flags);
    }

    public FollowSuggestion(Parcel in) {
        user = (User) in.readParcelable(Group.class.getClassLoader());
        reason = in.readString();
        textEntities = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
    }

    public static final Parcelable.Creator<FollowSuggestion> CREATOR = new Parcelable.Creator<FollowSuggestion>() {
        @Override public FollowSuggestion createFromParcel(Parcel source) {
            return new FollowSuggestion(source);
        }

        @Override public FollowSuggestion[] newArray(int size) {
            return new FollowSuggestion[size];
        }
    };
}
