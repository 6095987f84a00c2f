/*
 * Carries a token, a friends group, first and last names, a User, Settings and ThirdPartyUserData.
 * It writes them to a Parcel and reads them back in the same fixed order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookSelf implements ParcelableModel, Parcelable {

    public String token;

    public Group<User> friends;

    public String firstName;

    public String lastName;

    public User user;

    public Settings settings;

    public ThirdPartyUserData thirdPartyData;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is token, friends, firstName, lastName, user, settings, thirdPartyData. Adding a
     * field means putting it at the matching position in the Parcel constructor too. Any nested
     * value may be null and comes back null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeParcelable(friends, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(settings, flags);
        dest.writeParcelable(thirdPartyData, flags);
    }

    public FacebookSelf(Parcel in) {
        token = in.readString();
        // The raw Group cast does not check element types; the group is expected to hold User
        // items.
        friends = (Group) in.readParcelable(Group.class.getClassLoader());
        firstName = in.readString();
        lastName = in.readString();
        user = (User) in.readParcelable(User.class.getClassLoader());
        settings = (Settings) in.readParcelable(Settings.class.getClassLoader());
        thirdPartyData = (ThirdPartyUserData) in.readParcelable(ThirdPartyUserData.class.getClassLoader());
    }

    public static final Parcelable.Creator<FacebookSelf> CREATOR = new Parcelable.Creator<FacebookSelf>() {
        @Override public FacebookSelf createFromParcel(Parcel source) {
            return new FacebookSelf(source);
        }

        @Override public FacebookSelf[] newArray(int size) {
            return new FacebookSelf[size];
        }
    };
}
