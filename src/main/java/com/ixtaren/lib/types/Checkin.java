/*
 * Holds one checkin's data: Gson fills it from JSON by field name or by the @SerializedName keys,
 * and Android moves it between components as a Parcel. The nested Source, UnlockedPerk,
 * StickerPowerup and ScoreInfo types are small parcelable holders that fields of this class refer
 * to. writeToParcel and the Parcel constructor must stay in lockstep: superclass data first, then
 * each field in the same order and with matching read and write types. Adding, removing or
 * reordering a field in one of them without the other shifts every later read. equals and hashCode
 * cover the same set of fields, and offsetMillis and withUsers are left out of both.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The superclass's parcel data is written before this class's fields and read back before them
 * through super(in).
 */
public class Checkin extends FoursquareBase {
    public long createdAt;
    public String message;
    public int likeCount;
    public ArrayList<Entity> entities;

    public Event event;
    public boolean isLocal;
    /**
     * Gson fills this flag from the JSON key edited rather than from the field name.
     */
    @SerializedName("edited")
    public boolean isEdited;
    public CheckinPhotos photos;
    /**
     * Starts false for instances made with the no-arg constructor.
     */
    public boolean isShared = false;
    /**
     * Mapped from the JSON key private, which can't be used as a Java field name because it is a
     * reserved word.
     */
    @SerializedName("private")
    public boolean isPrivate;
    public ScoreInfo score;
    public String shout;
    public Source source;
    public User user;
    public User author;
    /**
     * Raw list filled from the JSON key with. It is parcelled as a typed list and read back with
     * User.CREATOR, so after a round trip it holds User objects; equals and hashCode don't look at
     * it.
     */
    @SerializedName("with")
    public ArrayList withUsers;
    public Venue venue;
    public TextEntities shoutEntities;
    public TextEntities textEntities;
    public ArrayList venues;
    public DisplayGeo displayGeo;
    public String notes;
    /**
     * Starts as an empty Group, so an instance from the no-arg constructor has an empty group here
     * rather than null until the field is replaced.
     */
    public Group<Object> extras = new Group<>();
    public String caption;
    public Group<Checkin> replies;
    public String tz;
    public LatLng location;
    public Sticker sticker;
    public String photoUrl;
    public String sourceUrl;
    public String prefix;
    public ArrayList<Sticker> stickers;
    public String stickerId;
    public String stickerUrl;
    public StickerPowerup powerup;
    public boolean hasSticker;
    public long timestamp;
    public float lat;
    public float lng;
    public UnlockedPerk perk;
    public int perkCount;
    public int points;
    public TextEntities shoutTags;
    /**
     * Parcelled, but left out of equals and hashCode, so two checkins that differ only here
     * compare equal and hash alike.
     */
    public long offsetMillis;
    public long updatedAt;
    public boolean hasPhotos;
    public Group<Event> events;

    /**
     * Leaves every field at its default except the two with initializers, isShared and extras.
     */
    public Checkin() {
    }



    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so a subclass instance is never equal to a plain
        // Checkin, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        // Returns false when the superclass's equals rejects o, before any field of this class is
        // checked.
        if (!super.equals(o)) return false;

        Checkin checkin = (Checkin) o;

        if (createdAt != checkin.createdAt) return false;
        if (updatedAt != checkin.updatedAt) return false;
        if (hasPhotos != checkin.hasPhotos) return false;
        if (likeCount != checkin.likeCount) return false;
        if (isLocal != checkin.isLocal) return false;
        if (isShared != checkin.isShared) return false;
        if (isEdited != checkin.isEdited) return false;
        if (isPrivate != checkin.isPrivate) return false;
        if (hasSticker != checkin.hasSticker) return false;
        if (timestamp != checkin.timestamp) return false;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which ==
        // would not.
        if (Float.compare(checkin.lat, lat) != 0) return false;
        if (Float.compare(checkin.lng, lng) != 0) return false;
        if (perkCount != checkin.perkCount) return false;
        if (points != checkin.points) return false;
        // Null-safe check used for every object field below: two nulls match, while a null against
        // a non-null fails.
        if (message != null ? !message.equals(checkin.message) : checkin.message != null)
            return false;
        if (entities != null ? !entities.equals(checkin.entities) : checkin.entities != null)
            return false;
        if (event != null ? !event.equals(checkin.event) : checkin.event != null) return false;
        if (photos != null ? !photos.equals(checkin.photos) : checkin.photos != null) return false;
        // ScoreInfo doesn't override equals, so score matches only when both checkins hold the
        // same object; perk and powerup are compared the same way.
        if (score != null ? !score.equals(checkin.score) : checkin.score != null) return false;
        if (shout != null ? !shout.equals(checkin.shout) : checkin.shout != null) return false;
        if (source != null ? !source.equals(checkin.source) : checkin.source != null) return false;
        if (user != null ? !user.equals(checkin.user) : checkin.user != null) return false;
        if (author != null ? !author.equals(checkin.author) : checkin.author != null) return false;
        if (venue != null ? !venue.equals(checkin.venue) : checkin.venue != null) return false;
        if (shoutEntities != null ? !shoutEntities.equals(checkin.shoutEntities) : checkin.shoutEntities != null)
            return false;
        if (textEntities != null ? !textEntities.equals(checkin.textEntities) : checkin.textEntities != null)
            return false;
        // Same null-safe rule with the test inverted: both null matches, otherwise the list equals
        // decides.
        if (!(venues == null ? checkin.venues == null : venues.equals(checkin.venues))) return false;
        if (displayGeo != null ? !displayGeo.equals(checkin.displayGeo) : checkin.displayGeo != null)
            return false;
        if (notes != null ? !notes.equals(checkin.notes) : checkin.notes != null) return false;
        if (extras != null ? !extras.equals(checkin.extras) : checkin.extras != null) return false;
        if (caption != null ? !caption.equals(checkin.caption) : checkin.caption != null)
            return false;
        if (replies != null ? !replies.equals(checkin.replies) : checkin.replies != null)
            return false;
        if (tz != null ? !tz.equals(checkin.tz) : checkin.tz != null) return false;
        if (location != null ? !location.equals(checkin.location) : checkin.location != null)
            return false;
        if (sticker != null ? !sticker.equals(checkin.sticker) : checkin.sticker != null)
            return false;
        if (photoUrl != null ? !photoUrl.equals(checkin.photoUrl) : checkin.photoUrl != null)
            return false;
        if (sourceUrl != null ? !sourceUrl.equals(checkin.sourceUrl) : checkin.sourceUrl != null)
            return false;
        if (prefix != null ? !prefix.equals(checkin.prefix) : checkin.prefix != null) return false;
        if (stickers != null ? !stickers.equals(checkin.stickers) : checkin.stickers != null)
            return false;
        if (stickerId != null ? !stickerId.equals(checkin.stickerId) : checkin.stickerId != null)
            return false;
        if (stickerUrl != null ? !stickerUrl.equals(checkin.stickerUrl) : checkin.stickerUrl != null)
            return false;
        if (powerup != null ? !powerup.equals(checkin.powerup) : checkin.powerup != null)
            return false;
        if (perk != null ? !perk.equals(checkin.perk) : checkin.perk != null) return false;
        if (events != null ? !events.equals(checkin.events) : checkin.events != null) return false;
        return shoutTags != null ? shoutTags.equals(checkin.shoutTags) : checkin.shoutTags == null;

    }

    /**
     * Starts from the superclass hash and, for each field, multiplies the running value by 31 and
     * adds that field's hash. Null fields add 0 and booleans add 1 or 0. Overflow simply wraps
     * around.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half; createdAt
        // = 1L << 32 gives 1, and 5 gives 5.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + likeCount;
        result = 31 * result + (entities != null ? entities.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (isLocal ? 1 : 0);
        result = 31 * result + (isShared ? 1 : 0);
        result = 31 * result + (isEdited ? 1 : 0);
        result = 31 * result + (photos != null ? photos.hashCode() : 0);
        result = 31 * result + (isPrivate ? 1 : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (shout != null ? shout.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (venue != null ? venue.hashCode() : 0);
        result = 31 * result + (shoutEntities != null ? shoutEntities.hashCode() : 0);
        result = 31 * result + (textEntities != null ? textEntities.hashCode() : 0);
        result = 31 * result + (venues != null ? venues.hashCode() : 0);
        result = 31 * result + (displayGeo != null ? displayGeo.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        result = 31 * result + (tz != null ? tz.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (sticker != null ? sticker.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        result = 31 * result + (sourceUrl != null ? sourceUrl.hashCode() : 0);
        result = 31 * result + (prefix != null ? prefix.hashCode() : 0);
        result = 31 * result + (stickers != null ? stickers.hashCode() : 0);
        result = 31 * result + (stickerId != null ? stickerId.hashCode() : 0);
        result = 31 * result + (stickerUrl != null ? stickerUrl.hashCode() : 0);
        result = 31 * result + (powerup != null ? powerup.hashCode() : 0);
        result = 31 * result + (hasSticker ? 1 : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        // Both 0.0f and -0.0f pass != +0.0f as false and add 0. equals still tells them apart, so
        // they end up unequal checkins with the same hash, which hashing allows.
        result = 31 * result + (lat != +0.0f ? Float.floatToIntBits(lat) : 0);
        result = 31 * result + (lng != +0.0f ? Float.floatToIntBits(lng) : 0);
        result = 31 * result + (perk != null ? perk.hashCode() : 0);
        result = 31 * result + perkCount;
        result = 31 * result + points;
        result = 31 * result + (shoutTags != null ? shoutTags.hashCode() : 0);
        result = 31 * result + (int) (updatedAt ^ (updatedAt >>> 32));
        result = 31 * result + (hasPhotos ? 1 : 0);
        result = 31 * result + (events != null ? events.hashCode() : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel layout: the superclass, then the fields in this exact order. The Parcel constructor
     * must read the same types in the same sequence.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Must come first because the Parcel constructor starts with super(in).
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createdAt);
        dest.writeString(this.message);
        dest.writeInt(this.likeCount);
        // writeTypedList also accepts a null list, and createTypedArrayList then reads it back as
        // null.
        dest.writeTypedList(this.entities);
        dest.writeParcelable(this.event, flags);
        // Each boolean takes one byte, 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte(isLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(isShared ? (byte) 1 : (byte) 0);
        dest.writeByte(isEdited ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.photos, flags);
        dest.writeByte(isPrivate ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.score, flags);
        dest.writeString(this.shout);
        dest.writeParcelable(this.source, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.venue, flags);
        dest.writeParcelable(this.shoutEntities, flags);
        dest.writeParcelable(this.textEntities, flags);
        dest.writeTypedList(this.venues);
        dest.writeParcelable(this.displayGeo, flags);
        dest.writeString(this.notes);
        // Written like any parcelable; if extras is null, the constructor reads null here and
        // replaces the empty default.
        dest.writeParcelable(this.extras, flags);
        dest.writeString(this.caption);
        dest.writeParcelable(this.replies, flags);
        dest.writeString(this.tz);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.sticker, flags);
        dest.writeString(this.photoUrl);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.prefix);
        dest.writeTypedList(this.stickers);
        dest.writeString(this.stickerId);
        dest.writeString(this.stickerUrl);
        dest.writeParcelable(this.powerup, flags);
        dest.writeByte(hasSticker ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lng);
        dest.writeParcelable(this.perk, flags);
        dest.writeInt(this.perkCount);
        dest.writeInt(this.points);
        dest.writeParcelable(this.shoutTags, flags);
        // Parcelled even though equality ignores it, so it still survives a round trip.
        dest.writeLong(this.offsetMillis);
        dest.writeLong(this.updatedAt);
        dest.writeByte(hasPhotos ? (byte) 1 : (byte) 0);
        // Written near the end; the constructor reads it at the same position with User.CREATOR.
        dest.writeTypedList(this.withUsers);
        dest.writeParcelable(this.events, flags);
    }

    /**
     * Rebuilds a checkin from a Parcel made by writeToParcel, reading each value in the order it
     * was written.
     */
    public Checkin(Parcel in) {
        super(in);
        this.extras = new Group<>();
        this.createdAt = in.readLong();
        this.message = in.readString();
        this.likeCount = in.readInt();
        this.entities = in.createTypedArrayList(Entity.CREATOR);
        // Passes the declared type's class loader so the framework can load the concrete class
        // that is named in the parcel.
        this.event = in.readParcelable(Event.class.getClassLoader());
        this.isLocal = in.readByte() != 0;
        this.isShared = in.readByte() != 0;
        this.isEdited = in.readByte() != 0;
        this.photos = in.readParcelable(CheckinPhotos.class.getClassLoader());
        this.isPrivate = in.readByte() != 0;
        this.score = in.readParcelable(ScoreInfo.class.getClassLoader());
        this.shout = in.readString();
        this.source = in.readParcelable(Source.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.author = in.readParcelable(User.class.getClassLoader());
        this.venue = in.readParcelable(Venue.class.getClassLoader());
        this.shoutEntities = in.readParcelable(TextEntities.class.getClassLoader());
        this.textEntities = in.readParcelable(TextEntities.class.getClassLoader());
        this.venues = in.createTypedArrayList(Venue.CREATOR);
        this.displayGeo = in.readParcelable(DisplayGeo.class.getClassLoader());
        this.notes = in.readString();
        // Overwrites the empty Group set a few lines above with whatever was written, which may be
        // null.
        this.extras = in.readParcelable(Group.class.getClassLoader());
        this.caption = in.readString();
        this.replies = in.readParcelable(Group.class.getClassLoader());
        this.tz = in.readString();
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.sticker = in.readParcelable(Sticker.class.getClassLoader());
        this.photoUrl = in.readString();
        this.sourceUrl = in.readString();
        this.prefix = in.readString();
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
        this.stickerId = in.readString();
        this.stickerUrl = in.readString();
        this.powerup = in.readParcelable(StickerPowerup.class.getClassLoader());
        this.hasSticker = in.readByte() != 0;
        this.timestamp = in.readLong();
        this.lat = in.readFloat();
        this.lng = in.readFloat();
        this.perk = in.readParcelable(UnlockedPerk.class.getClassLoader());
        this.perkCount = in.readInt();
        this.points = in.readInt();
        this.shoutTags = in.readParcelable(TextEntities.class.getClassLoader());
        this.offsetMillis = in.readLong();
        this.updatedAt = in.readLong();
        this.hasPhotos = in.readByte() != 0;
        // Typed list of users, matching the writeTypedList call for withUsers.
        this.withUsers = in.createTypedArrayList(User.CREATOR);
        // Last value read, matching the last value written.
        this.events = in.readParcelable(Group.class.getClassLoader());

    }

    /**
     * Lets Android rebuild checkins and checkin arrays through the Parcel constructor.
     */
    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        public Checkin createFromParcel(Parcel source) {
            return new Checkin(source);
        }

        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };

    /**
     * Name and URL pair held in Checkin.source; equality and hash use both fields, and either may
     * be null.
     */
    public static class Source implements ParcelableModel, Parcelable {
        public String name;
        public String url;

        public Source() {
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Source source = (Source) o;

            if (name != null ? !name.equals(source.name) : source.name != null) return false;
            // Both url values null counts as a match.
            return url != null ? url.equals(source.url) : source.url == null;

        }

        @Override
        public final int hashCode() {
            // A null name starts the hash at 0; for example, name and url both null give 0.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
        }

        /**
         * Reads name before url, matching writeToParcel.
         */
        public Source(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
            public Source createFromParcel(Parcel source) {
                return new Source(source);
            }

            public Source[] newArray(int size) {
                return new Source[size];
            }
        };
    }

    /**
     * Title, description and icon URL held in Checkin.perk. It has no equals or hashCode of its
     * own, so Checkin compares it by reference.
     */
    public static class UnlockedPerk implements ParcelableModel, Parcelable {
        public String title;
        public String description;
        public String iconUrl;

        public UnlockedPerk() {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.iconUrl);
        }

        public UnlockedPerk(Parcel in) {
            this.title = in.readString();
            this.description = in.readString();
            this.iconUrl = in.readString();
        }

        public static final Parcelable.Creator<UnlockedPerk> CREATOR = new Parcelable.Creator<UnlockedPerk>() {
            public UnlockedPerk createFromParcel(Parcel source) {
                return new UnlockedPerk(source);
            }

            public UnlockedPerk[] newArray(int size) {
                return new UnlockedPerk[size];
            }
        };
    }

    /**
     * Name, multiplier and image URL held in Checkin.powerup. Its only shown constructor takes a
     * Parcel, so this code builds one only when reading a Parcel.
     */
    public static class StickerPowerup implements ParcelableModel, Parcelable {
        public String name;
        public int multiplier;
        public String imageUrl;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeInt(this.multiplier);
            dest.writeString(this.imageUrl);
        }

        /**
         * Reads name, then multiplier, then imageUrl, matching writeToParcel.
         */
        public StickerPowerup(Parcel in) {
            this.name = in.readString();
            this.multiplier = in.readInt();
            this.imageUrl = in.readString();
        }

        public static final Parcelable.Creator<StickerPowerup> CREATOR = new Parcelable.Creator<StickerPowerup>() {
            public StickerPowerup createFromParcel(Parcel source) {
                return new StickerPowerup(source);
            }

            public StickerPowerup[] newArray(int size) {
                return new StickerPowerup[size];
            }
        };
    }

    /**
     * Total plus a Group of Score entries held in Checkin.score; it relies on reference equality.
     */
    public static class ScoreInfo implements ParcelableModel, Parcelable{
        public int total;
        public Group<Score> scores;
        public ScoreInfo(){}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeParcelable(this.scores, flags);
        }

        /**
         * Reads total, then the scores group through Group's class loader; scores may come back
         * null.
         */
        public ScoreInfo(Parcel in) {
            this.total = in.readInt();
            this.scores = in.readParcelable(Group.class.getClassLoader());
        }

        public static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
            public ScoreInfo createFromParcel(Parcel source) {
                return new ScoreInfo(source);
            }

            public ScoreInfo[] newArray(int size) {
                return new ScoreInfo[size];
            }
        };
    }
}
