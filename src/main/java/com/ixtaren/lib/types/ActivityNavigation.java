/*
 * Describes a navigable element: a label, a subtitle, an enabled flag, a URL, a deep link, grouped
 * entities and a Target that may carry a Param. Each of the three classes writes its fields into a
 * Parcel in a fixed order and rebuilds itself from that same order through its CREATOR.
 * ActivityNavigation nests Target, and Target nests Param, through writeParcelable and
 * readParcelable. The no-argument constructors leave every field null or false, so callers fill
 * the fields in directly.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityNavigation implements ParcelableModel, Parcelable {
    public String deepLink;
    public Group<Entity> entities;
    public boolean enabled;
    public String label;
    public String subtitle;
    public Target target;
    public String url;

    public ActivityNavigation() {
    }

    /**
     * A key/value pair with a type and a label, parceled as four strings in the order key, value,
     * type, label rather than in the order they are declared.
     */
    public static class Param implements ParcelableModel, Parcelable {
        public String key;
        public String label;
        public String type;
        public String value;

        public Param() {
        }

        public Param(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
            this.type = in.readString();
            this.label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
            dest.writeString(this.type);
            dest.writeString(this.label);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public final Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public final Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    /**
     * Identifies what a navigation points at by type, id and name, optionally with one Param.
     */
    public static class Target implements ParcelableModel, Parcelable {
        public Param param;
        public String targetId;
        public String targetName;
        public String targetType;

        public Target() {
        }

        public Target(Parcel in) {
            this.targetType = in.readString();
            this.targetId = in.readString();
            this.targetName = in.readString();
            // writeParcelable stores the class name together with the data, so a null param comes
            // back null and a non-null one is rebuilt through Param's CREATOR using this class
            // loader.
            this.param = (Param) in.readParcelable(Param.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.targetType);
            dest.writeString(this.targetId);
            dest.writeString(this.targetName);
            dest.writeParcelable(this.param, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Target> CREATOR = new Creator<Target>() {
            @Override
            public final Target createFromParcel(Parcel source) {
                return new Target(source);
            }

            @Override
            public final Target[] newArray(int size) {
                return new Target[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the order entities, label, enabled, target, url, deepLink,
        // subtitle, and the Parcel constructor must read them in exactly this order.
        dest.writeParcelable(this.entities, flags);
        dest.writeString(this.label);
        // The boolean takes one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeParcelable(this.target, flags);
        dest.writeString(this.url);
        dest.writeString(this.deepLink);
        dest.writeString(this.subtitle);
    }

    public ActivityNavigation(Parcel in) {
        // readParcelable returns null when null was written, which leaves entities null rather
        // than an empty group.
        this.entities = (Group) in.readParcelable(Group.class.getClassLoader());
        this.label = in.readString();
        this.enabled = in.readByte() != (byte) 0;
        this.target = (Target) in.readParcelable(Target.class.getClassLoader());
        this.url = in.readString();
        this.deepLink = in.readString();
        this.subtitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild an ActivityNavigation from
     * a Parcel, so renaming it stops unparceling.
     */
    public static final Creator<ActivityNavigation> CREATOR = new Creator<ActivityNavigation>() {
        @Override
        public final ActivityNavigation createFromParcel(Parcel source) {
            return new ActivityNavigation(source);
        }

        @Override
        public final ActivityNavigation[] newArray(int size) {
            return new ActivityNavigation[size];
        }
    };
}
