/*
 * Models a titled carousel, with a subtitle, type, timestamp and a list of items. Each
 * CarouselItem holds a PerkVenue and a PerkLink. A PerkVenue wraps a Venue, a TextEntities
 * description and tags, and a PerkLink wraps a Target. Writing a carousel writes its typed item
 * list, and each item writes its own nested Parcelables. The Parcel constructors read every level
 * back in the same order it was written.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Carousel implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<Carousel> CREATOR = new Parcelable.Creator<Carousel>() {
        public Carousel createFromParcel(Parcel source) {
            return new Carousel(source);
        }

        public Carousel[] newArray(int size) {
            return new Carousel[size];
        }
    };
    public String title;
    public String subtitle;
    public String type;
    public long timestamp;
    public ArrayList<CarouselItem> items;

    /**
     * Reads in writeToParcel order: three strings, the long timestamp, then the item list.
     */
    public Carousel(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        type = in.readString();
        timestamp = in.readLong();
        // Uses CarouselItem.CREATOR, so each item is rebuilt through its own Parcel constructor.
        items = in.createTypedArrayList(CarouselItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.type);
        dest.writeLong(this.timestamp);
        dest.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Built only from a Parcel. The title is followed by the venue and then the link.
     */
    public static class CarouselItem implements ParcelableModel, Parcelable {
        public static final Parcelable.Creator<CarouselItem> CREATOR = new Parcelable.Creator<CarouselItem>() {
            public CarouselItem createFromParcel(Parcel source) {
                return new CarouselItem(source);
            }

            public CarouselItem[] newArray(int size) {
                return new CarouselItem[size];
            }
        };
        public String title;
        public PerkVenue venue;
        public PerkLink link;

        public CarouselItem(Parcel in) {
            title = in.readString();
            // Reads the venue before the link, matching the write order in writeToParcel.
            venue = (PerkVenue) in.readParcelable(PerkVenue.class.getClassLoader());
            link = (PerkLink) in.readParcelable(PerkLink.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.venue, flags);
            dest.writeParcelable(this.link, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Wraps a single Target that is sent as one nested Parcelable.
     */
    public static class PerkLink implements ParcelableModel, Parcelable {
        public static final Parcelable.Creator<PerkLink> CREATOR = new Parcelable.Creator<PerkLink>() {
            public PerkLink createFromParcel(Parcel source) {
                return new PerkLink(source);
            }

            public PerkLink[] newArray(int size) {
                return new PerkLink[size];
            }
        };
        public Target target;

        public PerkLink(Parcel in) {
            target = (Target) in.readParcelable(Target.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.target, flags);
        }
    }

    /**
     * Combines a venue, a rich-text description and a group of tags, sent in that order.
     */
    public static class PerkVenue implements ParcelableModel, Parcelable {
        public static final Parcelable.Creator<PerkVenue> CREATOR = new Parcelable.Creator<PerkVenue>() {
            public PerkVenue createFromParcel(Parcel source) {
                return new PerkVenue(source);
            }

            public PerkVenue[] newArray(int size) {
                return new PerkVenue[size];
            }
        };
        public Venue venue;
        public TextEntities description;
        public Group<Object> tags;

        public PerkVenue(Parcel in) {
            venue = (Venue) in.readParcelable(Venue.class.getClassLoader());
            // Reads the description with the TextEntities class loader. That is also the class
            // that BrowseExplorePivot extends.
            description = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
            // The result is cast to Group<Object>, so the element types of the tags depend
            // entirely on how Group reads itself back.
            tags = (Group<Object>) in.readParcelable(Group.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.venue, flags);
            dest.writeParcelable(this.description, flags);
            dest.writeParcelable(this.tags, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
