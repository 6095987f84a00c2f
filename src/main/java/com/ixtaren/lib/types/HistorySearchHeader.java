/*
 * Carries the subject of a history search, which is a user, a venue or a sticker category,
 * together with a Type tag, and moves it through an Android Parcel. writeToParcel writes the type
 * first and then user, venue and sticker. The Parcel constructor reads them back in exactly that
 * order, so both sides must change together. Reading stops with a NullPointerException when no
 * type comes back.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import parcelhelpers.EnumParcelHelper;

import java.util.Objects;

public class HistorySearchHeader implements ParcelableModel, Parcelable {

    public User user;

    public Venue venue;

    /**
     * Gson maps the JSON key "stickerCategory" to this field, the same name the CATEGORY_STICKER
     * constant carries.
     */
    @SerializedName("stickerCategory")
    public CategorySticker sticker;

    /**
     * Gson fills this from the serialized names on the constants below, not from the constant
     * names themselves.
     */
    public Type type;

    public enum Type {
        @SerializedName("stickerCategory") CATEGORY_STICKER,
        @SerializedName("user") USER,
        @SerializedName("venue") VENUE
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        EnumParcelHelper.writeEnum(dest, type);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(sticker, flags);
    }

    public HistorySearchHeader(Parcel in) {
        type = EnumParcelHelper.readEnum(Type.class, in);
        // This check runs before the three nested reads, so a null type fails at once instead of
        // yielding a header with no kind.
        Objects.requireNonNull(type, "HistorySearchHeader header cannot be null");
        user = in.readParcelable(User.class.getClassLoader());
        venue = in.readParcelable(Venue.class.getClassLoader());
        sticker = in.readParcelable(CategorySticker.class.getClassLoader());
    }

    public static final Creator<HistorySearchHeader> CREATOR
            = new Creator<HistorySearchHeader>() {
        @Override
        public HistorySearchHeader createFromParcel(Parcel in) {
            return new HistorySearchHeader(in);
        }

        @Override
        public HistorySearchHeader[] newArray(int size) {
            return new HistorySearchHeader[size];
        }
    };
}
