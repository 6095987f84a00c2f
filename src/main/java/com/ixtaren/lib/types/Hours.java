/*
 * Describes opening hours with a display string, a RichStatus, an open flag, a group and a per-day
 * list of DayData. Each DayData holds a day number, closed and today flags, open intervals and
 * text entities. Every field is final and set only by a Parcel constructor, which reads exactly
 * what the matching writeToParcel wrote, in the same order. The @SerializedName annotations map
 * JSON keys onto the Java field names.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Hours implements ParcelableModel, Parcelable {

    public final String displayHours;
    public final RichStatus richStatus;
    public final boolean isOpen;
    public final Group<Object> group;
    public final ArrayList<DayData> days;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayHours);
        dest.writeParcelable(richStatus, flags);
        // This boolean travels as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeParcelable(group, flags);
        // A null days list is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(days);
    }

    public Hours(Parcel in) {
        displayHours = in.readString();
        richStatus = in.readParcelable(RichStatus.class.getClassLoader());
        isOpen = in.readByte() != 0;
        group = in.readParcelable(Group.class.getClassLoader());
        days = in.createTypedArrayList(DayData.CREATOR);
    }

    public static final Parcelable.Creator<Hours> CREATOR
            = new Parcelable.Creator<Hours>() {
        @Override
        public Hours createFromParcel(Parcel in) {
            return new Hours(in);
        }

        @Override
        public Hours[] newArray(int size) {
            return new Hours[size];
        }
    };

    /**
     * Holds one day's hours; all fields are final, so the Parcel constructor is the only place
     * that sets them.
     */
    public static class DayData implements ParcelableModel, Parcelable {
        @SerializedName("day")
        public final int dayOfWeek;
        @SerializedName("isClosed")
        public final boolean closed;
        @SerializedName("isToday")
        public final boolean today;
        @SerializedName("open")
        public final ArrayList<VenueHoursResponse.Interval> intervals;
        @SerializedName("text")
        public final TextEntities textEntities;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dayOfWeek);
            // The two flags go out as today then closed, which is the reverse of their declaration
            // order, and the constructor reads them the same way. Changing the order on only one
            // side would swap the two flags silently.
            dest.writeByte((byte) (today ? 1 : 0));
            dest.writeByte((byte) (closed ? 1 : 0));
            dest.writeTypedList(intervals);
            dest.writeParcelable(textEntities, flags);
        }

        public DayData(Parcel in) {
            dayOfWeek = in.readInt();
            today = in.readByte() != 0;
            closed = in.readByte() != 0;
            // Each interval is rebuilt through VenueHoursResponse.Interval.CREATOR, so that
            // class's own write and read order governs these bytes.
            intervals = in.createTypedArrayList(VenueHoursResponse.Interval.CREATOR);
            textEntities = in.readParcelable(TextEntities.class.getClassLoader());
        }

        public static final Parcelable.Creator<DayData> CREATOR
                = new Parcelable.Creator<DayData>() {
            @Override
            public DayData createFromParcel(Parcel in) {
                return new DayData(in);
            }

            @Override
            public DayData[] newArray(int size) {
                return new DayData[size];
            }
        };
    }

    /**
     * Holds status text plus its entity list; entities are rebuilt through Entity.CREATOR, and a
     * null list survives a round trip as null.
     */
    public static class RichStatus implements ParcelableModel, Parcelable {

        @SerializedName("text")
        public final String text;

        @SerializedName("entities")
        public final ArrayList<Entity> entities;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeTypedList(entities);
        }

        public RichStatus(Parcel in) {
            text = in.readString();
            entities = in.createTypedArrayList(Entity.CREATOR);
        }

        public static final Parcelable.Creator<RichStatus> CREATOR
                = new Parcelable.Creator<RichStatus>() {
            @Override
            public RichStatus createFromParcel(Parcel in) {
                return new RichStatus(in);
            }

            @Override
            public RichStatus[] newArray(int size) {
                return new RichStatus[size];
            }
        };
    }
}
