/*
 * Models a photo record that is parsed from JSON through the Gson adapter factory named on the
 * class and passed between Android components as a Parcel. featured is filled from the JSON key
 * "default". writeToParcel and the Parcel constructor form a pair that must keep the same field
 * order. Nested objects (source, user, venue, checkin, tip, tags) travel as their own Parcelables.
 * equals compares a wide set of fields, while hashCode mixes in a smaller subset.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.PhotoTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

@JsonAdapter(PhotoTypeAdapterFactory.class)
public class Photo extends FoursquareBase {

    /**
     * Fifty ascending widths from 20 to 1000 in steps of 20, so the entry at index n is 20 * (n +
     * 1). For example, index 5 is 120.
     */
    public static final int[] PHOTO_SIZES = new int[] { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200, 220, 240, 260, 280, 300, 320, 340, 360, 380, 400, 420, 440, 460, 480, 500, 520, 540, 560, 580, 600, 620, 640, 660, 680, 700, 720, 740, 760, 780, 800, 820, 840, 860, 880, 900, 920, 940, 960, 980, 1000 };
    /**
     * Each of these three values also appears in PHOTO_SIZES: 120 at index 5, 480 at index 23 and
     * 1000 at index 49.
     */
    public static final int [] PHOTO_SIZE_PRESETS = new int[] { 120, 480, 1000 };

    /**
     * Transient and never written to the parcel, so both constructors set it to true themselves.
     */
    public transient boolean visible;
    public String name;
    public String prefix;
    public String altSuffix;
    public boolean usesStandardSizes;
    public String photoType;
    public String visibility;
    public String backgroundColor;
    public boolean isCategoryIcon;
    public Checkin.Source source;
    public String suffix;
    public String url;
    public String sourceUrl;
    public User user;
    public String description;
    public Venue venue;
    public Checkin checkin;
    public int width = 0;
    public int height = 0;
    public boolean flagged;
    public boolean approved;

    /**
     * The JSON key "default" is a Java keyword and cannot be a field name, so its value lands in
     * featured.
     */
    @SerializedName("default")
    public boolean featured;

    public List<Tag> tags;

    public String caption;
    public long createdAt;
    public int[] sizes;
    public String originalUrl;
    public String attribution;
    public Tip tip;

    public Photo() {
        visible = true;
    }

    @Override
    public boolean equals(Object o) {
        // Returns early on identity. The getClass comparison means an instance of a subclass is
        // never equal to a plain Photo.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Photo photo = (Photo)o;
        if (createdAt != photo.createdAt) return false;
        if (width != photo.width) return false;
        if (height != photo.height) return false;
        if (flagged != photo.flagged) return false;
        if (featured != photo.featured) return false;
        if (Float.compare(0, 0) != 0) return false;
        if (visible != photo.visible) return false;
        // Each reference field from here on is compared null-safely: two nulls count as equal,
        // exactly one null as unequal, and otherwise the left value's equals decides.
        if (prefix != null ? !prefix.equals(photo.prefix) : photo.prefix != null) return false;
        if (source != null ? !source.equals(photo.source) : photo.source != null) return false;
        if (suffix != null ? !suffix.equals(photo.suffix) : photo.suffix != null) return false;
        if (url != null ? !url.equals(photo.url) : photo.url != null) return false;
        if (sourceUrl != null ? !sourceUrl.equals(photo.sourceUrl) : photo.sourceUrl != null) return false;
        if (user != null ? !user.equals(photo.user) : photo.user != null) return false;
        if (description != null ? !description.equals(photo.description) : photo.description != null) return false;
        if (venue != null ? !venue.equals(photo.venue) : photo.venue != null) return false;
        if (checkin != null ? !checkin.equals(photo.checkin) : photo.checkin != null) return false;
        if (caption != null ? !caption.equals(photo.caption) : photo.caption != null) return false;
        // Arrays.equals compares contents element by element and treats two null arrays as equal.
        if (!Arrays.equals(sizes, photo.sizes)) return false;
        if (originalUrl != null ? !originalUrl.equals(photo.originalUrl) : photo.originalUrl != null) return false;
        return attribution != null ? attribution.equals(photo.attribution) : photo.attribution == null;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in createdAt, prefix, suffix, url, width and
        // height with result = 31 * result + fieldHash. A null string contributes 0.
        int result = super.hashCode();
        // XORs the high 32 bits into the low ones before the cast so both halves affect the hash.
        // For createdAt = (1L << 32) + 5 this gives 1 ^ 5 = 4.
        result = 31 * result + (int)(createdAt ^ (createdAt >>> 32));
        result = 31 * result + (prefix != null ? prefix.hashCode() : 0);
        result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;

        return result;
    }

    @Override
    public String toString() {
        // Produces for example "[, Prefix: p, Suffix: s, Url: u]", with ", User: " and the user's
        // toString added before the bracket only when user is set. Null strings print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("["); // opening
        sb.append(", Prefix: " + prefix);
        sb.append(", Suffix: " + suffix);
        sb.append(", Url: " + url);
        if (user != null)  {
            sb.append(", User: " + user.toString());
        }
        sb.append("]"); // closing

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(createdAt);
        dest.writeString(prefix);
        dest.writeParcelable(source, flags);
        dest.writeString(suffix);
        dest.writeString(url);
        dest.writeString(sourceUrl);
        dest.writeParcelable(user, flags);
        dest.writeString(description);
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(checkin, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte(flagged ? (byte) 1 : (byte) 0);
        dest.writeByte(approved ? (byte) 1 : (byte) 0);
        dest.writeByte(featured ? (byte) 1 : (byte) 0);
        dest.writeString(caption);
        // writeIntArray stores the length before the values, and a null array is recorded so that
        // createIntArray returns null again.
        dest.writeIntArray(sizes);
        dest.writeString(originalUrl);
        dest.writeString(attribution);
        dest.writeParcelable(tip, flags);
        dest.writeTypedList(tags);
        dest.writeString(name);
    }

    /**
     * Reads the superclass state first to match writeToParcel. visible is set to true because it
     * never travels in the parcel.
     */
    public Photo(Parcel in) {
        super(in);
        visible = true;
        width = 0;
        height = 0;

        createdAt = in.readLong();
        prefix = in.readString();
        // Each nested Parcelable is read with its own class's loader so the platform can find that
        // class's CREATOR. A null written by writeParcelable comes back as null.
        source = in.readParcelable(Checkin.Source.class.getClassLoader());
        suffix = in.readString();
        url = in.readString();
        sourceUrl = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        description = in.readString();
        venue = in.readParcelable(Venue.class.getClassLoader());
        checkin = in.readParcelable(Checkin.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
        flagged = in.readByte() != 0;
        approved = in.readByte() != 0;
        featured = in.readByte() != 0;
        caption = in.readString();
        sizes = in.createIntArray();
        originalUrl = in.readString();
        attribution = in.readString();
        tip = in.readParcelable(Tip.class.getClassLoader());
        // Tag.CREATOR rebuilds each element. A list written as null reads back as null.
        tags = in.createTypedArrayList(Tag.CREATOR);
        name = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {

        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * One tag on a photo: an id, a name, an optional tagged user and a selection flag, parceled in
     * the order id, name, user, flag.
     */
    public static class Tag implements Parcelable, ParcelableModel {

        public Tag(Parcel parcel) {
            tagId = parcel.readString();
            tagName = parcel.readString();
            taggedUser = parcel.readParcelable(User.class.getClassLoader());
            // selected is written as the int 1 or 0, and any non-zero value reads back as true.
            selected = parcel.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagId);
            dest.writeString(tagName);
            dest.writeParcelable(taggedUser, flags);
            dest.writeInt(selected ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String tagId;
        public User taggedUser;
        public String tagName;
        public boolean selected;

        public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel parcel) {
                return new Tag(parcel);
            }

            @Override
            public Tag[] newArray(int i) {
                return new Tag[i];
            }
        };
    }
}
