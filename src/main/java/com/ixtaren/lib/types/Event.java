/*
 * Describes an event with timing, categories, check-ins, photos, a provider, a venue and address
 * strings, and carries all sixteen fields through an Android Parcel. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel holds no field names and
 * one mismatch shifts every later value. The nested Provider class holds a logo photo and two
 * strings with its own Parcel round trip, and Event embeds it as a nested parcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Event implements ParcelableModel, Parcelable {
    public boolean allDay;
    public Group<Category> categories;
    public long startTime;
    public long endTime;
    public Groups<Checkin> checkins;
    public String description;
    public Group<Photo> photos;
    public String summary;
    public Provider provider;
    public String eventUrl;
    public String ticketUrl;
    public String shortUrl;
    public Venue venue;
    public String address;
    public String city;
    public String state;

    public Event() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // allDay is written as an int, 1 for true and 0 otherwise, and the constructor reads only
        // exactly 1 as true.
        dest.writeInt(allDay ? 1 : 0);
        dest.writeParcelable(categories, flags);
        // startTime and endTime are written as raw longs and are not interpreted here.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeParcelable(checkins, flags);
        dest.writeString(description);
        dest.writeParcelable(photos, flags);
        dest.writeString(summary);
        dest.writeParcelable(provider, flags);
        dest.writeString(eventUrl);
        dest.writeString(ticketUrl);
        dest.writeString(shortUrl);
        dest.writeParcelable(venue, flags);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
    }

    public Event(Parcel in) {
        allDay = in.readInt() == 1;
        // The Group, Groups, Provider and Venue class loaders let readParcelable find the class
        // recorded by each writeParcelable call, and a field written as null comes back as null.
        categories = in.readParcelable(Group.class.getClassLoader());
        startTime = in.readLong();
        endTime = in.readLong();
        checkins = in.readParcelable(Groups.class.getClassLoader());
        description = in.readString();
        photos = in.readParcelable(Group.class.getClassLoader());
        summary = in.readString();
        provider = in.readParcelable(Provider.class.getClassLoader());
        eventUrl = in.readString();
        ticketUrl = in.readString();
        shortUrl = in.readString();
        venue = in.readParcelable(Venue.class.getClassLoader());
        address = in.readString();
        city = in.readString();
        state = in.readString();
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public static class Provider implements ParcelableModel, Parcelable {
        public Photo logo;
        public String providerName;
        public String providerUrl;

        public Provider() {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The logo is written first as a nested parcelable, then the two strings, mirroring
            // the Provider Parcel constructor.
            dest.writeParcelable(logo, flags);
            dest.writeString(providerName);
            dest.writeString(providerUrl);
        }

        public Provider(Parcel in) {
            logo = in.readParcelable(Photo.class.getClassLoader());
            providerName = in.readString();
            providerUrl = in.readString();
        }

        public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
            public Provider createFromParcel(Parcel in) {
                return new Provider(in);
            }

            public Provider[] newArray(int size) {
                return new Provider[size];
            }
        };
    }
}
