/*
 * Holds one plan's fields as public mutable state, with a nested Interested record, and moves both
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order with matching write and read calls, because a Parcel stores no field
 * names. CREATOR is what rebuilds an instance from a Parcel. equals compares every field, using
 * interestedEquals for the nested record, while hashCode uses key alone.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Plan implements ParcelableModel, Parcelable {

    /**
     * Nested record of a count, a label and a group of users. It does not override equals, so Plan
     * compares it field by field through interestedEquals.
     */
    public static class Interested implements ParcelableModel, Parcelable {
        public int count;
        public String label;
        public Group<Object> users;

        public Interested() {}

        public Interested(Parcel p) {
            this.count = p.readInt();
            this.label = p.readString();
            this.users = p.readParcelable(Group.class.getClassLoader());
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(count);
            parcel.writeString(label);
            parcel.writeParcelable(users, flags);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<Interested> CREATOR = new Creator<Interested>() {
            public Interested createFromParcel(Parcel parcel) {
                return new Interested(parcel);
            }

            public Interested[] newArray(int size) {
                return new Interested[size];
            }
        };
    }

    /**
     * Equality needs the same runtime class, so an instance of a subclass never equals a plain
     * Plan. Each reference field is compared null-safely, and two nulls count as equal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Plan plan = (Plan) o;

        if (startTime != plan.startTime) return false;
        if (endTime != plan.endTime) return false;
        if (publicPlan != plan.publicPlan) return false;
        if (key != null ? !key.equals(plan.key) : plan.key != null) return false;
        if (title != null ? !title.equals(plan.title) : plan.title != null) return false;
        if (creator != null ? !creator.equals(plan.creator) : plan.creator != null) return false;
        // Interested has no equals of its own, so a plain equals call here would compare
        // references, and two separately unparcelled copies would never match.
        if (!interestedEquals(interested, plan.interested))
            return false;
        if (participants != null ? !participants.equals(plan.participants) : plan.participants != null)
            return false;
        if (members != null ? !members.equals(plan.members) : plan.members != null) return false;
        if (tags != null ? !tags.equals(plan.tags) : plan.tags != null) return false;
        if (invitees != null ? !invitees.equals(plan.invitees) : plan.invitees != null)
            return false;
        if (offNetworkInvitees != null ? !offNetworkInvitees.equals(plan.offNetworkInvitees) : plan.offNetworkInvitees != null)
            return false;
        if (note != null ? !note.equals(plan.note) : plan.note != null) return false;
        if (textEntities != null ? !textEntities.equals(plan.textEntities) : plan.textEntities != null)
            return false;
        if (url != null ? !url.equals(plan.url) : plan.url != null) return false;
        if (venues != null ? !venues.equals(plan.venues) : plan.venues != null) return false;
        return !(timeZone != null ? !timeZone.equals(plan.timeZone) : plan.timeZone != null);

    }

    /**
     * Returns true for the same reference or for both null, and false when only one is null.
     * Otherwise it compares count, then label, then users, where a null label or null users
     * matches only null.
     */
    private static boolean interestedEquals(final Interested a, final Interested b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a.count != b.count) return false;
        if (a.label != null ? !a.label.equals(b.label) : b.label != null) return false;
        return a.users != null ? a.users.equals(b.users) : b.users == null;
    }

    /**
     * Only key feeds the hash, which stays consistent with equals because equal plans share a key.
     * A null key hashes to 0, and changing key while the plan sits in a hash-based collection
     * leaves it unfindable there.
     */
    @Override
    public final int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * tags must hold Strings, because writeStringList writes it that way. invitees and
     * offNetworkInvitees must hold Parcelable items, because writeTypedList writes them that way.
     * A null list is written as a marker and read back as null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeLong(startTime);
        parcel.writeString(title);
        parcel.writeLong(endTime);
        parcel.writeParcelable(creator, flags);
        parcel.writeParcelable(interested, flags);
        parcel.writeParcelable(participants, flags);
        parcel.writeParcelable(members, flags);
        parcel.writeStringList(tags);
        parcel.writeTypedList(invitees);
        parcel.writeTypedList(offNetworkInvitees);
        parcel.writeString(note);
        // publicPlan becomes one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (publicPlan ? 1 : 0));
        parcel.writeParcelable(textEntities, flags);
        parcel.writeString(url);
        parcel.writeParcelable(venues, flags);
        parcel.writeString(timeZone);
    }

    /**
     * Rebuilds invitees with User.CREATOR and offNetworkInvitees with OffNetworkUser.CREATOR, so
     * their elements must have been written in those classes' layouts.
     */
    public Plan(Parcel p) {
        this.key = p.readString();
        this.startTime = p.readLong();
        this.title = p.readString();
        this.endTime = p.readLong();
        this.creator = p.readParcelable(User.class.getClassLoader());
        this.interested = p.readParcelable(Interested.class.getClassLoader());
        this.participants = p.readParcelable(Group.class.getClassLoader());
        this.members = p.readParcelable(Group.class.getClassLoader());
        this.tags = p.createStringArrayList();
        this.invitees = p.createTypedArrayList(User.CREATOR);
        this.offNetworkInvitees = p.createTypedArrayList(OffNetworkUser.CREATOR);
        this.note = p.readString();
        this.publicPlan = p.readByte() != 0;
        this.textEntities = p.readParcelable(TextEntities.class.getClassLoader());
        this.url = p.readString();
        this.venues = p.readParcelable(Group.class.getClassLoader());
        this.timeZone = p.readString();
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        public Plan createFromParcel(Parcel parcel) {
            return new Plan(parcel);
        }

        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    public Plan() {
    }

    public String key;
    public long startTime;
    public String title;
    public long endTime;
    public User creator;
    public Interested interested;
    public Group<Entity> participants;
    public Group<Object> members;
    public ArrayList tags;
    public ArrayList invitees;
    public ArrayList offNetworkInvitees;
    public String note;
    public boolean publicPlan;
    public TextEntities textEntities;
    public String url;
    public Group<Venue> venues;
    public String timeZone;
}
