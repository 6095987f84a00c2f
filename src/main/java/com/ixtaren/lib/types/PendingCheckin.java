/*
 * Holds check-in data made of a creation time, shout text, source, entities, a venue, a user and a
 * group of users, carried across a Parcel after the superclass data.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class PendingCheckin extends FoursquareBase {

    public long createdAt;
    public String shout;
    public String source;
    public Group<Entity> entities;
    public Venue venue;
    public User user;
    public Group<User> users;

    /**
     * super(in) must run first because writeToParcel writes the superclass data before these
     * fields; the reads after it follow the same order.
     */
    public PendingCheckin(Parcel in) {
        super(in);
        createdAt = in.readLong();
        shout = in.readString();
        source = in.readString();
        // entities and users are both Group instances read through the Group class loader, and
        // since they share a type their order must match the writes exactly.
        entities = in.readParcelable(Group.class.getClassLoader());
        venue = in.readParcelable(Venue.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        users = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(createdAt);
        dest.writeString(shout);
        dest.writeString(source);
        dest.writeParcelable(entities, flags);
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(users, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<PendingCheckin> CREATOR = new Creator<PendingCheckin>() {
        @Override
        public PendingCheckin createFromParcel(Parcel in) {
            return new PendingCheckin(in);
        }

        @Override
        public PendingCheckin[] newArray(int size) {
            return new PendingCheckin[size];
        }
    };
}
