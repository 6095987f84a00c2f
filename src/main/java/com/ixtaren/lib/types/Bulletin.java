/*
 * Models one bulletin: text fields, related entities, a timestamp, media, author, check-ins, a
 * target, requirements, a hidden flag and a list of actions. Requirements and BulletinAction are
 * nested Parcelable types, and a bulletin holds one Requirements and a list of BulletinAction
 * objects. Each class writes its fields in a fixed order, and its Parcel constructor reads them
 * back in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Bulletin implements ParcelableModel, Parcelable {
    public static final Parcelable.Creator<Bulletin> CREATOR = new Parcelable.Creator<Bulletin>() {
        public Bulletin createFromParcel(Parcel source) {
            return new Bulletin(source);
        }

        public Bulletin[] newArray(int size) {
            return new Bulletin[size];
        }
    };
    public String title;
    public String text;
    public String subtitle;
    public String footer;
    public String url;
    public String type;
    public ArrayList<Entity> entities;
    /**
     * Sent as a long, in the position between the entities list and the photo.
     */
    public long timestamp;
    public Photo photo;
    public User author;
    public Checkin checkin;
    public Target target;
    public Group<Checkin> checkins;
    public Group<Photo> photos;
    public Requirements requirements;
    /**
     * Starts false for newly built bulletins and travels through the Parcel as one byte.
     */
    public boolean hidden = false;
    public String actionLabel;
    public ArrayList<BulletinAction> actions;

    public Bulletin() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.subtitle);
        dest.writeString(this.footer);
        dest.writeString(this.url);
        dest.writeString(this.type);
        dest.writeTypedList(this.entities);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.checkin, flags);
        dest.writeParcelable(this.target, flags);
        // The Group values are written as Parcelables. On reading, the Group class loader is used,
        // and the element types depend on Group's own parceling.
        dest.writeParcelable(this.checkins, flags);
        dest.writeParcelable(this.photos, flags);
        dest.writeParcelable(this.requirements, flags);
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeString(this.actionLabel);
        // Written last. The Parcel constructor reads it last through BulletinAction.CREATOR.
        dest.writeTypedList(this.actions);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. hidden is restored from its
     * byte, where any nonzero value means true.
     */
    public Bulletin(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.subtitle = in.readString();
        this.footer = in.readString();
        this.url = in.readString();
        this.type = in.readString();
        this.entities = in.createTypedArrayList(Entity.CREATOR);
        this.timestamp = in.readLong();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.author = in.readParcelable(User.class.getClassLoader());
        this.checkin = in.readParcelable(Checkin.class.getClassLoader());
        this.target = in.readParcelable(Target.class.getClassLoader());
        this.checkins = in.readParcelable(Group.class.getClassLoader());
        this.photos = in.readParcelable(Group.class.getClassLoader());
        this.requirements = in.readParcelable(Requirements.class.getClassLoader());
        this.hidden = in.readByte() != (byte) 0;
        this.actionLabel = in.readString();
        this.actions = in.createTypedArrayList(BulletinAction.CREATOR);
    }

    /**
     * Holds a count, a description and a required flag for a bulletin. It implements only
     * Parcelable, unlike the other types here, which also implement ParcelableModel.
     */
    public static class Requirements implements Parcelable {
        public static final Parcelable.Creator<Requirements> CREATOR = new Parcelable.Creator<Requirements>() {
            public Requirements createFromParcel(Parcel source) {
                return new Requirements(source);
            }

            public Requirements[] newArray(int size) {
                return new Requirements[size];
            }
        };
        public long count;
        public String description;
        public boolean required;

        public Requirements() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.count);
            dest.writeString(this.description);
            dest.writeByte((byte) (this.required ? 1 : 0));
        }

        /**
         * Reads count, description and required in write order, and restores the flag from a
         * single byte.
         */
        public Requirements(Parcel in) {
            this.count = in.readLong();
            this.description = in.readString();
            this.required = in.readByte() != (byte) 0;
        }
    }

    /**
     * Describes one action offered by a bulletin: a label, a target, a kind and an API request.
     */
    public static class BulletinAction implements ParcelableModel, Parcelable {
        public static final Parcelable.Creator<BulletinAction> CREATOR = new Parcelable.Creator<BulletinAction>() {
            public BulletinAction createFromParcel(Parcel source) {
                return new BulletinAction(source);
            }

            public BulletinAction[] newArray(int size) {
                return new BulletinAction[size];
            }
        };
        public String label;
        public Target target;
        public String kind;
        public ApiRequest request;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeParcelable(this.target, flags);
            // The request is written before kind, which is not the order in which the fields are
            // declared. The Parcel constructor follows this write order.
            dest.writeParcelable(this.request, flags);
            dest.writeString(this.kind);
        }

        /**
         * Reads label, target, request and kind, matching writeToParcel and not the declaration
         * order.
         */
        public BulletinAction(Parcel in) {
            this.label = in.readString();
            this.target = in.readParcelable(Target.class.getClassLoader());
            this.request = in.readParcelable(ApiRequest.class.getClassLoader());
            this.kind = in.readString();
        }
    }
}
