/*
 * Defines a parcelable expertise record and four nested parcelable types built around it: a delta
 * that pairs a change with an expertise, a change made of an int code and a string value, and a
 * titled list of sections, each holding a group of expertise items. Each type writes its fields to
 * a Parcel in a fixed order and rebuilds them in a Parcel constructor that reads that same order.
 * A static CREATOR lets Android call that constructor. Nested objects go through writeParcelable,
 * which records their class, and are read back with the class loader of the declared type.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Expertise implements ParcelableModel, Parcelable {

    // Deltas
    public static class ExpertiseDelta implements ParcelableModel, Parcelable {

        /**
         * Written before expertise, and the Parcel constructor reads it first, so the two sides
         * must change together.
         */
        public ExpertiseChange change;
        public Expertise expertise;

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Either value may be null: writeParcelable writes a null marker, and readParcelable turns
         * it back into null.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(change, flags);
            dest.writeParcelable(expertise, flags);
        }

        public ExpertiseDelta(Parcel in) {
            change = (ExpertiseChange) in.readParcelable(ExpertiseChange.class.getClassLoader());
            expertise = (Expertise) in.readParcelable(Expertise.class.getClassLoader());
        }

        public static final Parcelable.Creator<ExpertiseDelta> CREATOR = new Parcelable.Creator<ExpertiseDelta>() {
            @Override public ExpertiseDelta createFromParcel(Parcel source) {
                return new ExpertiseDelta(source);
            }

            @Override public ExpertiseDelta[] newArray(int size) {
                return new ExpertiseDelta[size];
            }
        };
    }

    public static class ExpertiseChange implements ParcelableModel, Parcelable {

        /**
         * The int code is copied through unchanged; this class gives its values no meaning.
         */
        public int changeType;
        public String changeValue;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(changeType);
            dest.writeString(changeValue);
        }

        public ExpertiseChange(Parcel in) {
            changeType = in.readInt();
            changeValue = in.readString();
        }

        public static final Parcelable.Creator<ExpertiseChange> CREATOR = new Parcelable.Creator<ExpertiseChange>() {
            @Override public ExpertiseChange createFromParcel(Parcel source) {
                return new ExpertiseChange(source);
            }

            @Override public ExpertiseChange[] newArray(int size) {
                return new ExpertiseChange[size];
            }
        };
    }

    // Sections
    public static class ExpertiseSections implements ParcelableModel, Parcelable {

        /**
         * The element type exists only at compile time; the raw Group cast in the Parcel
         * constructor cannot check it.
         */
        public Group<ExpertiseSection> sections;

        public String sectionsTitle;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(sections, flags);
            dest.writeString(sectionsTitle);
        }

        /**
         * The raw cast succeeds for any Group, so the code relies on the writer having stored
         * ExpertiseSection items.
         */
        public ExpertiseSections(Parcel in) {
            sections = (Group) in.readParcelable(Group.class.getClassLoader());
            sectionsTitle = in.readString();
        }

        public static final Parcelable.Creator<ExpertiseSections> CREATOR = new Parcelable.Creator<ExpertiseSections>() {
            @Override public ExpertiseSections createFromParcel(Parcel source) {
                return new ExpertiseSections(source);
            }

            @Override public ExpertiseSections[] newArray(int size) {
                return new ExpertiseSections[size];
            }
        };
    }

    public static class ExpertiseSection implements ParcelableModel, Parcelable {

        public String sectionTitle;

        public String sectionSubtitle;

        /**
         * Written last, after both strings, so title and subtitle must be read before the group.
         */
        public Group<Expertise> items;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sectionTitle);
            dest.writeString(sectionSubtitle);
            dest.writeParcelable(items, flags);
        }

        public ExpertiseSection(Parcel in) {
            sectionTitle = in.readString();
            sectionSubtitle = in.readString();
            // As with the other section type, the raw Group cast depends on the writer having
            // stored Expertise items.
            items = (Group) in.readParcelable(Group.class.getClassLoader());
        }

        public static final Parcelable.Creator<ExpertiseSection> CREATOR = new Parcelable.Creator<ExpertiseSection>() {
            @Override public ExpertiseSection createFromParcel(Parcel source) {
                return new ExpertiseSection(source);
            }

            @Override public ExpertiseSection[] newArray(int size) {
                return new ExpertiseSection[size];
            }
        };
    }

    public String name;

    public String key;

    public String category;

    public String summary;

    public int width;

    public int height;

    public String tag;

    public Photo coverPhoto;

    public String iconUrl;

    public int score;

    public int rank;

    public int level;

    public int count;

    public int total;

    public String label;

    public Photo photo;

    public Taste taste;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Seventeen fields are written in an order unlike the declaration order: name, category,
     * summary, iconUrl, then the seven ints score, level, rank, count, total, width, height, then
     * tag, label, photo, coverPhoto, taste and key last. A new field must go into the same slot
     * here and in the Parcel constructor. Otherwise every later read is shifted, for example an
     * int would be read from a string's bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(summary);
        dest.writeString(iconUrl);
        dest.writeInt(score);
        dest.writeInt(level);
        dest.writeInt(rank);
        dest.writeInt(count);
        dest.writeInt(total);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(tag);
        dest.writeString(label);
        dest.writeParcelable(photo, flags);
        dest.writeParcelable(coverPhoto, flags);
        dest.writeParcelable(taste, flags);
        dest.writeString(key);
    }

    /**
     * Leaves every field at its default, null or 0, for callers that fill the public fields
     * directly.
     */
    public Expertise() {

    }

    /**
     * Mirrors writeToParcel step by step. photo is read before coverPhoto, as it is written, even
     * though the fields are declared in the reverse order.
     */
    public Expertise(Parcel in) {
        name = in.readString();
        category = in.readString();
        summary = in.readString();
        iconUrl = in.readString();
        score = in.readInt();
        level = in.readInt();
        rank = in.readInt();
        count = in.readInt();
        total = in.readInt();
        width = in.readInt();
        height = in.readInt();
        tag = in.readString();
        label = in.readString();
        photo = (Photo) in.readParcelable(Photo.class.getClassLoader());
        coverPhoto = (Photo) in.readParcelable(Photo.class.getClassLoader());
        taste = (Taste) in.readParcelable(Taste.class.getClassLoader());
        key = in.readString();
    }

    public static final Parcelable.Creator<Expertise> CREATOR = new Parcelable.Creator<Expertise>() {
        @Override public Expertise createFromParcel(Parcel source) {
            return new Expertise(source);
        }

        @Override public Expertise[] newArray(int size) {
            return new Expertise[size];
        }
    };
}
