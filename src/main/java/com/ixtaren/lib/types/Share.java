/*
 * Parcelable model of one shared item: an optional venue or tip, sender and recipient users, a
 * photo, text, counters, read, pinned and hidden flags, and a typed list of comments.
 * writeToParcel and the Parcel constructor use one fixed field order that differs from the
 * declaration order, with shareId in the middle and type last. The nested Type and State enums map
 * their constants to strings in toString, while the type field itself stays a plain String.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Share implements ParcelableModel, Parcelable {
    /**
     * Each constant overrides toString, so Type.TIP.toString() yields "tip" while name() still
     * yields "TIP".
     */
    public enum Type {
        TIP {
            @Override
            public String toString() {
                return "tip";
            }
        },
        VENUE {
            @Override
            public String toString() {
                return "venue";
            }
        },
        UNKNOWN {
            @Override
            public String toString() {
                return "unknown";
            }
        }
    }

    /**
     * Here toString matches the constant name; for example, State.SAVED.toString() gives "SAVED".
     */
    public enum State {
        INBOX {
            @Override
            public String toString() {
                return "INBOX";
            }
        },
        SAVED {
            @Override
            public String toString() {
                return "SAVED";
            }
        },
        UNKNOWN {
            @Override
            public String toString() {
                return "UNKNOWN";
            }
        }
    }

    public String shareId;

    public String type;

    public Venue venue;
    public Tip tip;
    public long createdAt;
    public String caption;
    public String summary;
    public User sender;

    public Photo photo;
    public String message;
    /**
     * -1 is the starting value only for instances from the no-argument constructor; the Parcel
     * constructor replaces it with the parcelled count.
     */
    public int replyCount = -1;
    public User recipient;
    public int priority;
    public boolean isRead;
    public boolean isPinned;
    public boolean isHidden;

    public ArrayList<ListItemComment> comments;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(venue, flags);
        dest.writeParcelable(tip, flags);
        dest.writeLong(createdAt);
        dest.writeString(caption);
        dest.writeString(summary);
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(photo, flags);
        dest.writeString(message);
        dest.writeParcelable(recipient, flags);
        dest.writeInt(replyCount);
        dest.writeInt(priority);
        // Booleans go out as ints, 1 or 0, and the reader counts only 1 as true.
        dest.writeInt(isRead ? 1 : 0);
        dest.writeString(shareId);
        dest.writeInt(isPinned ? 1 : 0);
        dest.writeInt(isHidden ? 1 : 0);
        // writeTypedList pairs with createTypedArrayList(ListItemComment.CREATOR) on read; a null
        // comments list is written as null and read back as null.
        dest.writeTypedList(comments);
        dest.writeString(type);
    }

    public Share() {
    }

    public Share(Parcel in) {
        venue = in.readParcelable(Venue.class.getClassLoader());
        tip = in.readParcelable(Tip.class.getClassLoader());
        createdAt = in.readLong();
        caption = in.readString();
        summary = in.readString();
        sender = in.readParcelable(User.class.getClassLoader());
        photo = in.readParcelable(Photo.class.getClassLoader());
        message = in.readString();
        recipient = in.readParcelable(User.class.getClassLoader());
        replyCount = in.readInt();
        priority = in.readInt();
        isRead = in.readInt() == 1;
        shareId = in.readString();
        isPinned = in.readInt() == 1;
        isHidden = in.readInt() == 1;
        comments = in.createTypedArrayList(ListItemComment.CREATOR);
        type = in.readString();
    }

    public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
        public Share createFromParcel(Parcel in) {
            return new Share(in);
        }

        public Share[] newArray(int size) {
            return new Share[size];
        }
    };
}
