/*
 * Models a tip with its text, author, venue, photo, entities, shares, display and ranking data,
 * and a set of flags, built on a base type whose fields are parceled first. writeToParcel and the
 * Parcel constructor cover every declared field in one fixed sequence after the base, with
 * booleans stored as single bytes. A nested Justification type carries a text and an icon link and
 * is parceled as one of the tip's fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Tip extends FoursquareBase {

    public String text;

    public String summary;

    public String photoUrl;

    public Photo photo;

    public long createdAt;

    public String shortUrl;

    public String tipType;

    public boolean verified;

    public String status;

    public String lang;

    /**
     * likes is parceled as an int and liked as a byte, at widely separated points in the stream.
     */
    public int likes;
    public boolean liked;

    public Venue venue;

    public User user;

    public AttributionLogo attribution;

    public Group<Entity> entities;

    public String source;

    public String sourceName;

    public String sourceUrl;

    public String sourceIcon;

    public boolean done;

    public Groups<Share> shares;

    public Justification justification;

    public DisplayRange displayRange;

    public boolean selected;

    public long updatedAt;

    public boolean pinned;

    public String title2;

    public String subtitle;

    public String category;

    public String color;

    public int rank;

    public int score;

    public boolean archived;

    public String reason;

    public Tip() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The base type's fields must come first in the stream, because the Parcel constructor
        // reads them with super(in) before anything else.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createdAt);
        dest.writeString(this.text);
        dest.writeString(this.summary);
        dest.writeString(this.photoUrl);
        dest.writeString(this.shortUrl);
        dest.writeString(this.tipType);
        dest.writeString(this.lang);
        // Booleans here take one byte each, 1 or 0, unlike the int flags in sibling types, so the
        // constructor must read them with readByte.
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.attribution, flags);
        dest.writeString(this.sourceName);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.sourceIcon);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.venue, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.entities, flags);
        dest.writeParcelable(this.displayRange, flags);
        // likes sits between displayRange and justification, so moving it on one side only would
        // misread the justification and every field after it.
        dest.writeInt(this.likes);
        dest.writeParcelable(this.justification, flags);
        dest.writeParcelable(this.shares, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.status);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeString(this.title2);
        dest.writeString(this.subtitle);
        dest.writeString(this.category);
        dest.writeString(this.color);
        dest.writeInt(this.rank);
        dest.writeInt(this.score);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.archived ? (byte) 1 : (byte) 0);
        // Source, reason and liked are the last fields written. New fields belong after them, at the
        // same position in the constructor.
        dest.writeString(this.source);
        dest.writeString(this.reason);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    }

    public Tip(Parcel in) {
        super(in);
        this.createdAt = in.readLong();
        this.text = in.readString();
        this.summary = in.readString();
        this.photoUrl = in.readString();
        this.shortUrl = in.readString();
        this.tipType = in.readString();
        this.lang = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.done = in.readByte() != 0;
        this.attribution = in.readParcelable(AttributionLogo.class.getClassLoader());
        this.sourceName = in.readString();
        this.sourceUrl = in.readString();
        this.sourceIcon = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.venue = in.readParcelable(Venue.class.getClassLoader());
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        // Reads the entity group with Group's loader here, and the share groups later with Groups'
        // loader, matching the writeParcelable calls on the writer side.
        this.entities = in.readParcelable(Group.class.getClassLoader());
        this.displayRange = in.readParcelable(DisplayRange.class.getClassLoader());
        this.likes = in.readInt();
        this.justification = in.readParcelable(Justification.class.getClassLoader());
        this.shares = in.readParcelable(Groups.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.updatedAt = in.readLong();
        this.status = in.readString();
        this.pinned = in.readByte() != 0;
        this.title2 = in.readString();
        this.subtitle = in.readString();
        this.category = in.readString();
        this.color = in.readString();
        this.rank = in.readInt();
        this.score = in.readInt();
        this.verified = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        // source is read here, not beside sourceName where it is declared, because writeToParcel
        // writes it after archived.
        this.source = in.readString();
        this.reason = in.readString();
        this.liked = in.readByte() != 0;
    }

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };

    /**
     * Explains why a tip is shown, as a text with an icon link. It is parceled as a nested object
     * of Tip, and its two strings are read in the order they are written.
     */
    public static class Justification implements ParcelableModel, Parcelable {

        public String text;

        public String iconUrl;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.iconUrl);
        }

        public Justification(Parcel in) {
            this.text = in.readString();
            this.iconUrl = in.readString();
        }

        public static final Creator<Justification> CREATOR = new Creator<Justification>() {
            @Override
            public Justification createFromParcel(Parcel source) {
                return new Justification(source);
            }

            @Override
            public Justification[] newArray(int size) {
                return new Justification[size];
            }
        };
    }
}
