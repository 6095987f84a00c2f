/*
 * Holds one user profile in public fields and moves it between Android components through the
 * Parcel protocol. writeToParcel and the Parcel constructor handle every field in one fixed
 * sequence, so the reader must take exactly what the writer produced, and Android reaches that
 * constructor through the static CREATOR field. Three nested types, RatingsCount, SharesCount and
 * PageInfo, follow the same pattern for their own fields and are parceled inside the user. equals
 * compares most fields by value, hashCode relies on canonicalId alone, and nameComparator orders
 * users by a single name key.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class User implements FoursquareObject, Parcelable, Cloneable {

    /**
     * Parceled last, together with gender and relationship, and equals does not compare any of the
     * three.
     */
    public String id;
    public String bio;
    public String gender;
    public String relationship;
    public CheckinList checkins;
    public Group<Venue> venues;
    public PageInfo pageInfo;
    public TipGroup tips;
    public Group<ListItem> lists;
    public Group<Photo> photos;
    public PassiveLocation location;
    public Groups<TipList> tipLists;
    public Groups<User> pendingFriends;

    public Groups<User> followers;

    public Groups<User> blockedUsers;
    public Contact contact;
    public String firstName;
    public long createdTime;
    public String homeCity;
    public String canonicalId;
    public String lastName;
    public String referral;
    public Photo profilePhoto;
    public boolean verified;
    public String facebookUid;
    public String twitterHandle;
    public String phone;
    public String website;
    public boolean isPrivate;
    public String email;
    public int level;
    public boolean isSpecial;
    public boolean isPremium;
    public boolean isEmailVerified;

    public Group<Taste> tastes;

    /**
     * Parceled as a typed list rather than through writeParcelable, so a null list is written as a
     * marker and comes back null.
     */
    public ArrayList<Lens> lenses;


    /**
     * Wraps a single count whose parcel form is just that int; its one constructor reads from a
     * Parcel.
     */
    public static class RatingsCount implements FoursquareObject, Parcelable {
        public int count;

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
        }

        public RatingsCount(Parcel in) {
            count = in.readInt();
        }

        /**
         * Android finds this field by name when unparceling, so it has to stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<RatingsCount> CREATOR =
                new Parcelable.Creator<RatingsCount>() {
                    public RatingsCount createFromParcel(Parcel in) {
                        return new RatingsCount(in);
                    }

                    public RatingsCount[] newArray(int size) {
                        return new RatingsCount[size];
                    }
                };
    }

    public RatingsCount ratings;

    /**
     * Same shape as RatingsCount: one int, written and read on its own.
     */
    public static class SharesCount implements FoursquareObject, Parcelable {
        public int count;

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel out, int flags) {
            out.writeInt(count);
        }

        public SharesCount(Parcel in) {
            count = in.readInt();
        }

        public static final Parcelable.Creator<SharesCount> CREATOR =
                new Parcelable.Creator<SharesCount>() {
                    public SharesCount createFromParcel(Parcel in) {
                        return new SharesCount(in);
                    }

                    public SharesCount[] newArray(int size) {
                        return new SharesCount[size];
                    }
                };
    }

    public Groups<User> friends;
    /**
     * The Parcel constructor overwrites this, so the explicit zero only affects users built with
     * the no-argument constructor.
     */
    public int friendCount = 0;
    public int badgeCount;

    public Groups<Share> shares;
    public Group<Share> recentShares;

    public Image avatar;

    public boolean isPro;
    public int mayorshipCount;
    public boolean isCheckedIn;
    public boolean isFollowing;

    public TextEntities bioEntities;

    public long lastUpdated;

    public String statusText;
    public SharesCount sharesCount;

    public int totalPoints;
    public boolean isVerifiedOwner;

    /**
     * Writes title, url and items in that order, and the Parcel constructor reads them back in the
     * same order; items is a nested Group.
     */
    public static class PageInfo implements FoursquareObject, Parcelable {
        public String title;
        public String url;
        public Group<Object> items;

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel out, int flags) {
            out.writeString(title);
            out.writeString(url);
            out.writeParcelable(items, flags);
        }

        public PageInfo(Parcel in) {
            title = in.readString();
            url = in.readString();
            // Group's class loader lets Parcel resolve the concrete class of the nested items.
            items = in.readParcelable(Group.class.getClassLoader());
        }

        public static final Parcelable.Creator<PageInfo> CREATOR = new Parcelable.Creator<PageInfo>() {
            public PageInfo createFromParcel(Parcel in) {
                return new PageInfo(in);
            }

            public PageInfo[] newArray(int size) {
                return new PageInfo[size];
            }
        };
    }

    public long lastSeen;

    public boolean isNotificationsOn;
    public boolean isSubscribed;

    /**
     * Starts with an empty Contact so a freshly built user has a non-null contact; the Parcel
     * constructor instead keeps whatever was written, which may be null.
     */
    public User() {
        contact = new Contact();
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * User. Primitive fields are checked first, then each object field.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (createdTime != user.createdTime) return false;
        if (verified != user.verified) return false;
        if (isPrivate != user.isPrivate) return false;
        if (isPro != user.isPro) return false;
        if (mayorshipCount != user.mayorshipCount) return false;
        if (badgeCount != user.badgeCount) return false;
        if (friendCount != user.friendCount) return false;
        if (isCheckedIn != user.isCheckedIn) return false;
        if (isFollowing != user.isFollowing) return false;
        if (lastUpdated != user.lastUpdated) return false;
        if (isVerifiedOwner != user.isVerifiedOwner) return false;
        if (isPremium != user.isPremium) return false;
        if (totalPoints != user.totalPoints) return false;
        if (level != user.level) return false;
        if (isSpecial != user.isSpecial) return false;
        if (isEmailVerified != user.isEmailVerified) return false;
        if (isNotificationsOn != user.isNotificationsOn) return false;
        if (isSubscribed != user.isSubscribed) return false;

        if (lastSeen != user.lastSeen) return false;

        // Null-safe test used for every object field: two nulls count as equal, but a null on only
        // one side fails.
        if (bio != null ? !bio.equals(user.bio) : user.bio != null) return false;
        if (checkins != null ? !checkins.equals(user.checkins) : user.checkins != null)
            return false;
        if (contact != null ? !contact.equals(user.contact) : user.contact != null) return false;
        if (firstName != null ? !firstName.equals(user.firstName) : user.firstName != null)
            return false;
        if (friends != null ? !friends.equals(user.friends) : user.friends != null) return false;
        if (followers != null ? !followers.equals(user.followers) : user.followers != null) return false;

        if (homeCity != null ? !homeCity.equals(user.homeCity) : user.homeCity != null)
            return false;
        if (email != null ? !email.equals(user.email) : user.email != null) return false;
        if (canonicalId != null ? !canonicalId.equals(user.canonicalId) : user.canonicalId != null) return false;
        if (lastName != null ? !lastName.equals(user.lastName) : user.lastName != null)
            return false;
        if (venues != null ? !venues.equals(user.venues) : user.venues != null) return false;
        if (pageInfo != null ? !pageInfo.equals(user.pageInfo) : user.pageInfo != null)
            return false;
        if (profilePhoto != null ? !profilePhoto.equals(user.profilePhoto) : user.profilePhoto != null)
            return false;
        if (facebookUid != null ? !facebookUid.equals(user.facebookUid) : user.facebookUid != null)
            return false;
        if (twitterHandle != null ? !twitterHandle.equals(user.twitterHandle) : user.twitterHandle != null)
            return false;
        if (phone != null ? !phone.equals(user.phone) : user.phone != null) return false;
        if (website != null ? !website.equals(user.website) : user.website != null) return false;
        if (tips != null ? !tips.equals(user.tips) : user.tips != null) return false;
        if (lists != null ? !lists.equals(user.lists) : user.lists != null) return false;
        if (referral != null ? !referral.equals(user.referral) : user.referral != null)
            return false;
        if (photos != null ? !photos.equals(user.photos) : user.photos != null) return false;
        if (location != null ? !location.equals(user.location) : user.location != null)
            return false;
        if (pendingFriends != null ? !pendingFriends.equals(user.pendingFriends) : user.pendingFriends != null)
            return false;
        if (blockedUsers != null ? !blockedUsers.equals(user.blockedUsers) : user.blockedUsers != null)
            return false;
        if (shares != null ? !shares.equals(user.shares) : user.shares != null) return false;
        if (recentShares != null ? !recentShares.equals(user.recentShares) : user.recentShares != null)
            return false;
        if (tipLists != null ? !tipLists.equals(user.tipLists) : user.tipLists != null)
            return false;
        if (bioEntities != null ? !bioEntities.equals(user.bioEntities) : user.bioEntities != null)
            return false;
        if (statusText != null ? !statusText.equals(user.statusText) : user.statusText != null)
            return false;
        if (sharesCount != null ? !sharesCount.equals(user.sharesCount) : user.sharesCount != null)
            return false;
        if (tastes != null ? !tastes.equals(user.tastes) : user.tastes != null) return false;
        if (lenses != null ? !lenses.equals(user.lenses) : user.lenses != null) return false;
        if (avatar != null ? !avatar.equals(user.avatar) : user.avatar != null) return false;
        // The final test is negated so that a match on ratings returns true.
        return !(ratings != null ? !ratings.equals(user.ratings) : user.ratings != null);

    }

    /**
     * Uses only canonicalId, which equals also compares, so equal users always hash alike; every
     * user with a null canonicalId hashes to 0.
     */
    @Override
    public final int hashCode() {
        return canonicalId != null ? canonicalId.hashCode() : 0;
    }

    /**
     * Shows the bio and first name, then, when photos is set, each photo on its own indented line.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", Bio: " + bio);
        sb.append(", " + "FirstName: " + this.firstName);

        if (photos != null) {
            sb.append(", Photos: ");
            for (Photo photo : this.photos) {
                sb.append("\n   " + photo.toString());
            }
        }
        return sb.toString();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format. The Parcel constructor reads the same fields in the same
     * order with matching calls, so a new field must be added at the same position in both. Moving
     * or dropping one shifts every later read.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(bio);
        out.writeParcelable(checkins, flags);
        out.writeParcelable(contact, flags);
        out.writeString(firstName);
        out.writeParcelable(friends, flags);
        out.writeParcelable(followers, flags);
        out.writeLong(createdTime);
        out.writeString(homeCity);
        out.writeString(email);
        out.writeString(canonicalId);
        out.writeString(lastName);
        out.writeParcelable(venues, flags);
        out.writeParcelable(pageInfo, flags);
        out.writeParcelable(profilePhoto, flags);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        out.writeByte((byte) (verified ? 1 : 0));
        out.writeString(facebookUid);
        out.writeString(twitterHandle);
        out.writeString(phone);
        out.writeString(website);
        out.writeByte((byte) (isPrivate ? 1 : 0));
        out.writeParcelable(tips, flags);
        out.writeParcelable(lists, flags);
        out.writeString(referral);
        out.writeParcelable(photos, flags);
        out.writeParcelable(location, flags);
        out.writeParcelable(pendingFriends, flags);
        out.writeParcelable(blockedUsers, flags);
        out.writeParcelable(shares, flags);
        out.writeParcelable(recentShares, flags);
        out.writeParcelable(tipLists, flags);
        out.writeByte((byte) (isPro ? 1 : 0));
        out.writeInt(mayorshipCount);
        out.writeInt(badgeCount);
        out.writeInt(friendCount);
        out.writeByte((byte) (isCheckedIn ? 1 : 0));
        out.writeByte((byte) (isFollowing ? 1 : 0));
        out.writeParcelable(bioEntities, flags);
        out.writeLong(lastUpdated);
        out.writeString(statusText);
        out.writeParcelable(sharesCount, flags);
        out.writeParcelable(tastes, flags);
        // Paired with createTypedArrayList in the constructor; the elements are written with
        // Lens's own parcel format.
        out.writeTypedList(lenses);
        out.writeParcelable(avatar, flags);
        out.writeByte((byte) (isVerifiedOwner ? 1 : 0));
        out.writeByte((byte) (isPremium ? 1 : 0));
        out.writeParcelable(ratings, flags);
        out.writeInt(totalPoints);
        out.writeInt(level);
        out.writeByte((byte) (isSpecial ? 1 : 0));
        out.writeLong(lastSeen);
        out.writeByte((byte) (isEmailVerified ? 1 : 0));
        out.writeByte((byte) (isNotificationsOn ? 1 : 0));
        out.writeByte((byte) (isSubscribed ? 1 : 0));
        // These three come last here and are read last in the constructor.
        out.writeString(id);
        out.writeString(gender);
        out.writeString(relationship);

    }

    /**
     * Used by Parcel and by UserResponse and UsersSearch to rebuild nested users.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field. Nested parcelables are read with a class loader so
     * Parcel can resolve their concrete classes. A field written as null comes back null, contact
     * included.
     */
    public User(Parcel in) {
        bio = in.readString();
        checkins = (CheckinList) in.readParcelable(CheckinList.class.getClassLoader());
        contact = (Contact) in.readParcelable(Contact.class.getClassLoader());
        firstName = in.readString();
        friends = in.readParcelable(Groups.class.getClassLoader());
        followers = in.readParcelable(Groups.class.getClassLoader());
        createdTime = in.readLong();
        homeCity = in.readString();
        email = in.readString();
        canonicalId = in.readString();
        lastName = in.readString();
        venues = in.readParcelable(Group.class.getClassLoader());
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        profilePhoto = in.readParcelable(Photo.class.getClassLoader());
        verified = in.readByte() != 0;
        facebookUid = in.readString();
        twitterHandle = in.readString();
        phone = in.readString();
        website = in.readString();
        isPrivate = in.readByte() != 0;
        tips = in.readParcelable(TipGroup.class.getClassLoader());
        lists = in.readParcelable(Group.class.getClassLoader());
        referral = in.readString();
        photos = in.readParcelable(Group.class.getClassLoader());
        location = in.readParcelable(PassiveLocation.class.getClassLoader());
        pendingFriends = in.readParcelable(Groups.class.getClassLoader());
        blockedUsers = in.readParcelable(Groups.class.getClassLoader());
        shares = in.readParcelable(Groups.class.getClassLoader());
        recentShares = in.readParcelable(Group.class.getClassLoader());
        tipLists = in.readParcelable(Groups.class.getClassLoader());
        isPro = in.readByte() != 0;
        mayorshipCount = in.readInt();
        badgeCount = in.readInt();
        friendCount = in.readInt();
        isCheckedIn = in.readByte() != 0;
        isFollowing = in.readByte() != 0;
        bioEntities = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
        lastUpdated = in.readLong();
        statusText= in.readString();
        sharesCount = (SharesCount) in.readParcelable(SharesCount.class.getClassLoader());
        tastes = (Group<Taste>) in.readParcelable(Group.class.getClassLoader());
        // Rebuilds each element with Lens.CREATOR and returns null when a null list was written.
        lenses = in.createTypedArrayList(Lens.CREATOR);
        avatar = (Image) in.readParcelable(Image.class.getClassLoader());
        isVerifiedOwner = in.readByte() != 0;
        isPremium = in.readByte() != 0;
        ratings = (RatingsCount) in.readParcelable(RatingsCount.class.getClassLoader());
        totalPoints = in.readInt();
        level = in.readInt();
        isSpecial = in.readByte() != 0;
        lastSeen = in.readLong();
        isEmailVerified = in.readByte() != 0;
        isNotificationsOn = in.readByte() != 0;
        isSubscribed = in.readByte() != 0;
        id = in.readString();
        gender = in.readString();
        relationship = in.readString();
    }

    /**
     * Sorts users case-insensitively on one key. A user with neither a last nor a first name gets
     * an empty key and so sorts before every named user.
     */
    public static final Comparator nameComparator = new Comparator<User>() {
        // Last name if present, otherwise first name
        public String sortName(User user) {
            StringBuilder sb = new StringBuilder();

            // TextUtils.isEmpty treats null and "" alike, so an empty last name falls through to
            // the first name: with lastName null and firstName "Ann" the key is "Ann".
            if (!TextUtils.isEmpty(user.lastName)) {
                sb.append(user.lastName);
            } else if (!TextUtils.isEmpty(user.firstName)) {
                sb.append(user.firstName);
            }
            return sb.toString();
        }

        public int compare(User user0, User user1) {
            String lastFirst0 = sortName(user0);
            String lastFirst1 = sortName(user1);

            // Case is ignored, so the keys "smith" and "Smith" compare as 0.
            return lastFirst0.compareToIgnoreCase(lastFirst1);
        }
    };
}
