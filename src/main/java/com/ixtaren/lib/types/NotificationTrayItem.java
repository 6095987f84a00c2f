/*
 * One entry in the notification tray: a timestamp, linked entities, images, texts, two targets, a
 * seen flag, an optional action, a key and a footer, with the nested NotificationTrayAction
 * describing a labelled callback. The item round-trips through a Parcel whose field order is fixed
 * by writeToParcel and mirrored by the Parcel constructor, including a string-array slot that is
 * always written as null and skipped on read. equals compares every field, while hashCode uses
 * only key, so a hash set buckets items by key and equals tells them apart.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationTrayItem implements ParcelableModel, Parcelable {
    public long createdAt;
    public Group<Entity> entities;
    public Photo photo;
    public Photo icon;
    public ArrayList<Photo> photos;
    public String title;

    public Target primaryTarget;
    public Target secondaryTarget;
    public String subtitle;
    public boolean seen;
    public NotificationTrayAction action;
    public String key;
    public String footer;

    /**
     * No-argument constructor; every field starts at its default, so photos starts null rather
     * than empty.
     */
    public NotificationTrayItem() {
        super();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationTrayItem that = (NotificationTrayItem) o;

        // The primitive fields are compared first; each reference field after them treats two
        // nulls as equal.
        if (createdAt != that.createdAt) return false;
        if (seen != that.seen) return false;
        if (entities != null ? !entities.equals(that.entities) : that.entities != null)
            return false;
        if (photo != null ? !photo.equals(that.photo) : that.photo != null) return false;
        if (!Arrays.equals((Object[]) null, (Object[]) null)) return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        // List equality is element by element and depends on order, delegating to each Photo's
        // equals.
        if (photos != null ? !photos.equals(that.photos) : that.photos != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (primaryTarget != null ? !primaryTarget.equals(that.primaryTarget) : that.primaryTarget != null)
            return false;
        if (secondaryTarget != null ? !secondaryTarget.equals(that.secondaryTarget) : that.secondaryTarget != null)
            return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (action != null ? !action.equals(that.action) : that.action != null) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return footer != null ? footer.equals(that.footer) : that.footer == null;
    }

    @Override
    public final int hashCode() {
        // A null key hashes to 0. Objects that are equal always have equal
        // keys, so the equals/hashCode contract still holds.
        return key != null ? key.hashCode() : 0;
    }

    /**
     * Reads follow writeToParcel field for field; a single mismatch shifts every later read.
     */
    public NotificationTrayItem(Parcel in) {
        createdAt = in.readLong();
        entities = in.readParcelable(Group.class.getClassLoader());
        photo = in.readParcelable(Photo.class.getClassLoader());
        // skips the always-null string array slot
        in.createStringArray();
        icon = in.readParcelable(Photo.class.getClassLoader());
        // Pairs with writeTypedList, and a null photos list reads back as null.
        photos = in.createTypedArrayList(Photo.CREATOR);
        title = in.readString();
        primaryTarget = in.readParcelable(Target.class.getClassLoader());
        secondaryTarget = in.readParcelable(Target.class.getClassLoader());
        subtitle = in.readString();
        // seen travels as an int, where 1 means true and anything else false.
        seen = in.readInt() == 1;
        action = in.readParcelable(NotificationTrayAction.class.getClassLoader());
        key = in.readString();
        footer = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Wire order is createdAt, entities, photo, the null string array, icon, photos, title,
        // primaryTarget, secondaryTarget, subtitle, seen, action, key, footer.
        dest.writeLong(createdAt);
        dest.writeParcelable(entities, flags);
        dest.writeParcelable(photo, flags);
        // This slot must stay matched on both sides, because dropping it from only one side
        // misaligns every field after photo.
        dest.writeStringArray(null);
        dest.writeParcelable(icon, flags);
        dest.writeTypedList(photos);
        dest.writeString(title);
        dest.writeParcelable(primaryTarget, flags);
        dest.writeParcelable(secondaryTarget, flags);
        dest.writeString(subtitle);
        dest.writeInt(seen ? 1 : 0);
        dest.writeParcelable(action, flags);
        dest.writeString(key);
        dest.writeString(footer);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NotificationTrayItem> CREATOR = new Parcelable.Creator<NotificationTrayItem>() {
        @Override
        public NotificationTrayItem createFromParcel(Parcel in) {
            return new NotificationTrayItem(in);
        }

        @Override
        public NotificationTrayItem[] newArray(int size) {
            return new NotificationTrayItem[size];
        }
    };

    /**
     * Action on a tray item, made of a label, a type string and a callback URI, carried across a
     * Parcel in that order.
     */
    public static class NotificationTrayAction implements ParcelableModel, Parcelable {

        public String label;
        public String type;
        public CallbackUri callbackUri;

        public NotificationTrayAction(Parcel in) {
            label = in.readString();
            type = in.readString();
            callbackUri = in.readParcelable(Target.class.getClassLoader());
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(type);
            dest.writeParcelable(callbackUri, flags);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<NotificationTrayAction> CREATOR = new Creator<NotificationTrayAction>() {
            @Override
            public NotificationTrayAction createFromParcel(Parcel in) {
                return new NotificationTrayAction(in);
            }

            @Override
            public NotificationTrayAction[] newArray(int size) {
                return new NotificationTrayAction[size];
            }
        };
    }
}
