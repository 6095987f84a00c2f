/*
 * Models a homepage header response and its parcelling. HomepageResponse wraps an optional
 * HomepageHeader plus a showHeader flag. The header holds a typed list of HomepageHeaderText
 * items, three text lines, a target, a photo, a timestamp and a footer. Each class writes its
 * fields in one order, and its Parcel constructor reads them back in that same order, nesting
 * through writeParcelable and typed lists. HomepageHeader also defines value equality and a
 * matching hash over all eight fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomepageResponse implements ParcelableModel, Parcelable {

    public HomepageHeader header;
    public boolean showHeader;

    public HomepageResponse() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        // The flag goes out as an int, 1 for true and 0 for false.
        dest.writeInt(showHeader?1:0);
    }

    public HomepageResponse(Parcel in){
        // A null header is written as a null marker and comes back as null here, so callers must
        // allow for a missing header.
        header = in.readParcelable(HomepageHeader.class.getClassLoader());
        // Only exactly 1 reads as true; any other int gives false.
        showHeader = in.readInt() == 1;
    }

    public static final Creator<HomepageResponse> CREATOR
            = new Creator<HomepageResponse>() {
        @Override
        public HomepageResponse createFromParcel(Parcel in) {
            return new HomepageResponse(in);
        }

        @Override
        public HomepageResponse[] newArray(int size) {
            return new HomepageResponse[size];
        }
    };

    /**
     * A field added here must go into equals, hashCode, writeToParcel and the Parcel constructor
     * alike, or equality and round trips drift apart.
     */
    public static class HomepageHeader implements ParcelableModel, Parcelable {

        public ArrayList<HomepageHeaderText> texts;

        public String primaryText;
        public String secondaryText;
        public String tertiaryText;

        public Target target;

        public Photo photo;

        public long timestamp;

        public String footer;

        public HomepageHeader() {}

        /**
         * Compares all eight fields, null-safe on each reference field and exact on timestamp. The
         * getClass check means a subclass instance never equals a plain HomepageHeader.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomepageHeader that = (HomepageHeader) o;
            if (timestamp != that.timestamp) return false;
            if (texts != null ? !texts.equals(that.texts) : that.texts != null) return false;
            if (primaryText != null ? !primaryText.equals(that.primaryText) : that.primaryText != null)
                return false;
            if (secondaryText != null ? !secondaryText.equals(that.secondaryText) : that.secondaryText != null)
                return false;
            if (tertiaryText != null ? !tertiaryText.equals(that.tertiaryText) : that.tertiaryText != null)
                return false;
            if (target != null ? !target.equals(that.target) : that.target != null) return false;
            if (photo != null ? !photo.equals(that.photo) : that.photo != null) return false;
            return footer != null ? footer.equals(that.footer) : that.footer == null;
        }

        /**
         * Uses the 31-multiplier hash over the same fields as equals, with null counting as 0. The
         * long timestamp folds to an int by XOR of its high and low 32 bits: 0x1_0000_0002 gives
         * 0x1_0000_0003 after the XOR, which casts to 3.
         */
        @Override
        public final int hashCode() {
            int result = texts != null ? texts.hashCode() : 0;
            result = 31 * result + (primaryText != null ? primaryText.hashCode() : 0);
            result = 31 * result + (secondaryText != null ? secondaryText.hashCode() : 0);
            result = 31 * result + (tertiaryText != null ? tertiaryText.hashCode() : 0);
            result = 31 * result + (target != null ? target.hashCode() : 0);
            result = 31 * result + (photo != null ? photo.hashCode() : 0);
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            result = 31 * result + (footer != null ? footer.hashCode() : 0);
            return result;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // A null texts list is written as -1, and createTypedArrayList turns that back into
            // null on read.
            dest.writeTypedList(texts);
            dest.writeString(primaryText);
            dest.writeString(secondaryText);
            dest.writeString(tertiaryText);
            dest.writeParcelable(target, flags);
            dest.writeParcelable(photo, flags);
            dest.writeLong(timestamp);
            dest.writeString(footer);
        }

        public HomepageHeader(Parcel in){
            // Items are rebuilt with HomepageHeaderText.CREATOR, matching the writeTypedList call,
            // which writes no class names.
            texts = in.createTypedArrayList(HomepageHeaderText.CREATOR);
            primaryText = in.readString();
            secondaryText = in.readString();
            tertiaryText = in.readString();
            target = in.readParcelable(Target.class.getClassLoader());
            photo = in.readParcelable(Image.class.getClassLoader());
            timestamp = in.readLong();
            footer = in.readString();
        }

        public static final Creator<HomepageHeader> CREATOR
                = new Creator<HomepageHeader>() {
            @Override
            public HomepageHeader createFromParcel(Parcel in) {
                return new HomepageHeader(in);
            }

            @Override
            public HomepageHeader[] newArray(int size) {
                return new HomepageHeader[size];
            }
        };
    }

    /**
     * Declares only a Parcel constructor and writes title then subtitle as two strings, read back
     * in the same order.
     */
    public static class HomepageHeaderText implements ParcelableModel, Parcelable {

        public String title;
        public String subtitle;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(subtitle);
        }

        public HomepageHeaderText(Parcel in){
            title = in.readString();
            subtitle = in.readString();
        }

        public static final Creator<HomepageHeaderText> CREATOR
                = new Creator<HomepageHeaderText>() {
            @Override
            public HomepageHeaderText createFromParcel(Parcel in) {
                return new HomepageHeaderText(in);
            }

            @Override
            public HomepageHeaderText[] newArray(int size) {
                return new HomepageHeaderText[size];
            }
        };
    }

}
