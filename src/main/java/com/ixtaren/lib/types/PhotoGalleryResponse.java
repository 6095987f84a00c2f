/*
 * Holds a photo gallery result (the photos, grouped filter options, hint strings, a total count
 * and a more-results flag) and carries it through an Android Parcel. Filters nest two levels: each
 * FilterGroups has a GroupType and a list of Filter entries, and each Filter can carry an
 * IconType, a user and thumbnail photos. Both enums parcel themselves as their ordinal. Every
 * class reads its fields back in the exact order it writes them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhotoGalleryResponse implements ParcelableModel, Parcelable {
    public Group<Photo> photos;
    public ArrayList<FilterGroups> filterGroups;
    public ArrayList<String> hints;
    public int totalCount;
    public boolean hasMore;

    public enum GroupType implements Parcelable {
        @SerializedName("features") FEATURES,
        @SerializedName("tags") TAGS,
        @SerializedName("highlights") HIGHLIGHTS;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Only the ordinal is written, so the stored value depends on declaration order:
            // FEATURES is 0, TAGS 1, HIGHLIGHTS 2. Reordering or inserting constants changes what
            // existing parcels decode to.
            parcel.writeInt(ordinal());
        }

        public static final Parcelable.Creator<GroupType> CREATOR = new Parcelable.Creator<GroupType>() {
            @Override
            public GroupType createFromParcel(Parcel parcel) {
                // Indexes values() with the stored int, so a value outside 0..2 throws
                // ArrayIndexOutOfBoundsException.
                return GroupType.values()[parcel.readInt()];
            }

            @Override
            public GroupType[] newArray(int i) {
                return new GroupType[i];
            }
        };
    }

    /**
     * The constant names do not match the JSON strings one to one: PEOPLE comes from "facespeople"
     * and MENU_SIGNS from "menusigns".
     */
    public enum IconType implements Parcelable {
        @SerializedName("interior") INTERIOR,
        @SerializedName("exterior") EXTERIOR,
        @SerializedName("facespeople") PEOPLE,
        @SerializedName("menusigns") MENU_SIGNS,
        @SerializedName("fooddrink") FOOD_DRINK;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Uses the same ordinal scheme as GroupType, from INTERIOR as 0 through FOOD_DRINK as
            // 4.
            parcel.writeInt(ordinal());
        }

        public static final Parcelable.Creator<IconType> CREATOR = new Parcelable.Creator<IconType>() {
            @Override
            public IconType createFromParcel(Parcel parcel) {
                // A stored int outside 0..4 throws ArrayIndexOutOfBoundsException.
                return IconType.values()[parcel.readInt()];
            }

            @Override
            public IconType[] newArray(int i) {
                return new IconType[i];
            }
        };
    }

    /**
     * One titled group of filters under a GroupType, parceled as type, title, filters.
     */
    public static class FilterGroups implements ParcelableModel, Parcelable {
        public GroupType type;
        public String title;
        public ArrayList<Filter> filters;

        public FilterGroups(Parcel parcel) {
            // The enum is read through readParcelable, which finds GroupType.CREATOR via the given
            // loader and turns the stored ordinal back into a constant.
            this.type = parcel.readParcelable(GroupType.class.getClassLoader());
            this.title = parcel.readString();
            this.filters = parcel.createTypedArrayList(Filter.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(this.type, i);
            parcel.writeString(this.title);
            parcel.writeTypedList(this.filters);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<FilterGroups> CREATOR = new Parcelable.Creator<FilterGroups>() {
            @Override
            public FilterGroups createFromParcel(Parcel parcel) {
                return new FilterGroups(parcel);
            }

            @Override
            public FilterGroups[] newArray(int i) {
                return new FilterGroups[i];
            }
        };
    }

    /**
     * A single filter option. Its fields are final and are set either by the Parcel constructor
     * below or by Gson under the JSON keys in the annotations.
     */
    public static class Filter implements ParcelableModel, Parcelable {

        @SerializedName("id") public final String filterId;
        @SerializedName("iconType") public final IconType iconType;
        @SerializedName("user") public final User user;
        @SerializedName("text") public final String text;
        @SerializedName("icon") public final String icon;
        @SerializedName("thumbnails") public final ArrayList<Photo> thumbnails;
        @SerializedName("count") public final int count;
        @SerializedName("elementUL") public final String elementUL;

        public Filter(Parcel parcel) {
            this.filterId = parcel.readString();
            this.iconType = parcel.readParcelable(IconType.class.getClassLoader());
            this.user = parcel.readParcelable(User.class.getClassLoader());
            this.text = parcel.readString();
            this.icon = parcel.readString();
            // Thumbnails are full Photo objects rebuilt with Photo.CREATOR, so each one carries
            // the whole Photo parcel layout inside this one.
            this.thumbnails = parcel.createTypedArrayList(Photo.CREATOR);
            this.count = parcel.readInt();
            this.elementUL = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.filterId);
            parcel.writeParcelable(this.iconType, i);
            parcel.writeParcelable(this.user, i);
            parcel.writeString(this.text);
            parcel.writeString(this.icon);
            parcel.writeTypedList(this.thumbnails);
            parcel.writeInt(this.count);
            parcel.writeString(this.elementUL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
            @Override
            public Filter createFromParcel(Parcel parcel) {
                return new Filter(parcel);
            }

            @Override
            public Filter[] newArray(int i) {
                return new Filter[i];
            }
        };
    }

    /**
     * Reads in the order writeToParcel writes: photos, filterGroups, hints, totalCount, hasMore.
     */
    public PhotoGalleryResponse(Parcel parcel) {
        this.photos = parcel.readParcelable(Group.class.getClassLoader());
        this.filterGroups = parcel.createTypedArrayList(FilterGroups.CREATOR);
        this.hints = parcel.createStringArrayList();
        this.totalCount = parcel.readInt();
        // True only when the stored byte is exactly 1, which matches the 1 or 0 written in
        // writeToParcel.
        this.hasMore = parcel.readByte() == 0x1;
    }

    public PhotoGalleryResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.photos, i);
        parcel.writeTypedList(this.filterGroups);
        parcel.writeStringList(this.hints);
        parcel.writeInt(this.totalCount);
        parcel.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<PhotoGalleryResponse> CREATOR = new Parcelable.Creator<PhotoGalleryResponse>() {
        @Override
        public PhotoGalleryResponse createFromParcel(Parcel parcel) {
            return new PhotoGalleryResponse(parcel);
        }

        @Override
        public PhotoGalleryResponse[] newArray(int i) {
            return new PhotoGalleryResponse[i];
        }
    };
}
