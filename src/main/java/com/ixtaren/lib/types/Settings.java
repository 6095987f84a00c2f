/*
 * Parcelable bundle of account and app preferences: many boolean switches, a few strings, string
 * lists, an int radius and a nested LocationSettings. writeToParcel and the Parcel constructor
 * move the fields in one fixed sequence that differs from the declaration order. Any field that is
 * added, removed or moved must change in both places at the same position. Booleans travel as
 * single bytes in the outer class but as ints in LocationSettings, so the two types need different
 * read calls.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Settings implements ParcelableModel, Parcelable {

    /**
     * Nested parcelable holding one location switch. The outer class writes it with
     * writeParcelable, so a null outer field stays null after a round trip.
     */
    public static class LocationSettings implements ParcelableModel, Parcelable {
        public boolean enabled;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as a full int, 1 for true and 0 for false; the reader counts only exactly 1
            // as true, so any other int read back, such as 2, becomes false.
            dest.writeInt(enabled ? 1 : 0);
        }

        public LocationSettings(Parcel in) {
            enabled = in.readInt() == 1;
        }

        public static final Parcelable.Creator<LocationSettings> CREATOR = new Parcelable.Creator<LocationSettings>() {
            @Override
            public LocationSettings createFromParcel(Parcel in) {
                return new LocationSettings(in);
            }

            @Override
            public LocationSettings[] newArray(int size) {
                return new LocationSettings[size];
            }
        };
    }

    public boolean emailEnabled;
    public boolean smsEnabled;
    public boolean facebookEnabled;
    public boolean twitterEnabled;
    public boolean photosEnabled;
    public String phoneNumber;
    public String homeCity;
    public boolean privateProfile;
    public boolean pingsEnabled;
    /**
     * Raw ArrayList, but the parcel code treats it as strings, with writeStringList on write and
     * createStringArrayList on read, so only String elements fit.
     */
    public ArrayList blockedUsers;
    public boolean friendRequestsEnabled;
    public boolean followersEnabled;

    /**
     * Defaults to true only for objects made with the no-argument constructor; the Parcel
     * constructor overwrites it with the value from the parcel.
     */
    public boolean pushEnabled = true;
    public boolean autoCheckin;
    public boolean sharePlans;
    public boolean showTips;
    public boolean showBadges;
    public boolean mayorAlerts;

    public boolean shareCheckins;
    public boolean shareTips;
    public boolean sharePhotos;
    public boolean shareTodos;

    /**
     * These three lists, like blockedUsers, are parcelled as string lists; a null list is written
     * as null and read back as null.
     */
    public ArrayList hiddenVenues;
    public ArrayList mutedUsers;
    public ArrayList favoriteVenues;

    public String timezone;
    public boolean sound;
    public String language;
    public boolean marketingEmail;
    public boolean digestEmail;
    public boolean locationHistory;
    public LocationSettings locationSettings;
    public boolean newsletter;
    public boolean hideOnMap;

    public boolean soundEffects;
    public boolean vibrate;
    public boolean ledNotify;
    public boolean quietHours;
    public boolean dndEnabled;
    public String quietStart;
    public String quietEnd;
    public boolean showDistance;
    public boolean showRating;
    public boolean autoPlay;
    public boolean betaFeatures;
    public boolean analyticsOptIn;
    public boolean crashReports;
    public boolean adsPersonalised;

    public boolean twoFactor;
    public boolean ignoreInvites;
    public boolean readReceipts;
    public boolean typingIndicators;
    public boolean syncContacts;
    public boolean syncCalendar;
    public int radius;
    public boolean useMetric;
    public String theme;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence starts here. Each boolean becomes one byte, 1 or 0, and the constructor
        // reads the same slot with readByte() != 0.
        dest.writeByte(emailEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(smsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(facebookEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(twitterEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(photosEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(phoneNumber);
        dest.writeString(homeCity);
        dest.writeByte(privateProfile ? (byte) 1 : (byte) 0);
        dest.writeByte(pingsEnabled ? (byte) 1 : (byte) 0);
        // Written between pingsEnabled and autoCheckin, and the reader calls createStringArrayList
        // at the same point.
        dest.writeStringList(blockedUsers);
        dest.writeByte(autoCheckin ? (byte) 1 : (byte) 0);
        dest.writeByte(sharePlans ? (byte) 1 : (byte) 0);
        // timezone is written here, well before language and sound, which are declared near it.
        // The reader follows the parcel order, not the declaration order.
        dest.writeString(timezone);
        dest.writeByte(showTips ? (byte) 1 : (byte) 0);
        dest.writeByte(showBadges ? (byte) 1 : (byte) 0);
        dest.writeByte(friendRequestsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(followersEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(mayorAlerts ? (byte) 1 : (byte) 0);
        dest.writeString(language);
        dest.writeStringList(mutedUsers);
        dest.writeStringList(hiddenVenues);
        dest.writeStringList(favoriteVenues);
        dest.writeByte(digestEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(marketingEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(locationHistory ? (byte) 1 : (byte) 0);
        // The nested object sits in the middle of the byte run; readParcelable on the other side
        // needs LocationSettings' class loader to rebuild it.
        dest.writeParcelable(locationSettings, flags);
        dest.writeByte(sharePhotos ? (byte) 1 : (byte) 0);
        // pushEnabled is written even though it has a default, so a parcelled false is not turned
        // back into true on read.
        dest.writeByte(pushEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(shareTips ? (byte) 1 : (byte) 0);
        dest.writeByte(shareCheckins ? (byte) 1 : (byte) 0);
        dest.writeByte(shareTodos ? (byte) 1 : (byte) 0);
        dest.writeByte(newsletter ? (byte) 1 : (byte) 0);
        dest.writeByte(hideOnMap ? (byte) 1 : (byte) 0);
        dest.writeByte(soundEffects ? (byte) 1 : (byte) 0);
        dest.writeByte(vibrate ? (byte) 1 : (byte) 0);
        dest.writeByte(ledNotify ? (byte) 1 : (byte) 0);
        dest.writeByte(quietHours ? (byte) 1 : (byte) 0);
        dest.writeByte(dndEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(quietStart);
        dest.writeString(quietEnd);
        dest.writeByte(showDistance ? (byte) 1 : (byte) 0);
        dest.writeByte(showRating ? (byte) 1 : (byte) 0);
        dest.writeByte(autoPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(betaFeatures ? (byte) 1 : (byte) 0);
        dest.writeByte(analyticsOptIn ? (byte) 1 : (byte) 0);
        dest.writeByte(crashReports ? (byte) 1 : (byte) 0);
        dest.writeByte(adsPersonalised ? (byte) 1 : (byte) 0);
        dest.writeByte(twoFactor ? (byte) 1 : (byte) 0);
        dest.writeByte(ignoreInvites ? (byte) 1 : (byte) 0);
        dest.writeByte(readReceipts ? (byte) 1 : (byte) 0);
        dest.writeByte(typingIndicators ? (byte) 1 : (byte) 0);
        dest.writeByte(syncContacts ? (byte) 1 : (byte) 0);
        dest.writeByte(syncCalendar ? (byte) 1 : (byte) 0);
        // radius takes four bytes with writeInt; reading it with readByte instead would shift
        // every later field.
        dest.writeInt(radius);
        dest.writeByte(useMetric ? (byte) 1 : (byte) 0);
        dest.writeString(theme);
        // sound fills the last slot, so the constructor's final read must stay readByte for it.
        dest.writeByte(sound ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default except pushEnabled, which starts true.
     */
    public Settings() {
    }

    /**
     * Mirrors writeToParcel line for line, with the same fields, the same order and the same read
     * widths: byte for booleans, int for radius and createStringArrayList for string lists.
     */
    public Settings(Parcel in) {
        emailEnabled = in.readByte() != 0;
        smsEnabled = in.readByte() != 0;
        facebookEnabled = in.readByte() != 0;
        twitterEnabled = in.readByte() != 0;
        photosEnabled = in.readByte() != 0;
        phoneNumber = in.readString();
        homeCity = in.readString();
        privateProfile = in.readByte() != 0;
        pingsEnabled = in.readByte() != 0;
        // Returns a new ArrayList of strings, or null when the writer passed a null list.
        blockedUsers = in.createStringArrayList();
        autoCheckin = in.readByte() != 0;
        sharePlans = in.readByte() != 0;
        timezone = in.readString();
        showTips = in.readByte() != 0;
        showBadges = in.readByte() != 0;
        friendRequestsEnabled = in.readByte() != 0;
        followersEnabled = in.readByte() != 0;
        mayorAlerts = in.readByte() != 0;
        language = in.readString();
        mutedUsers = in.createStringArrayList();
        hiddenVenues = in.createStringArrayList();
        favoriteVenues = in.createStringArrayList();
        digestEmail = in.readByte() != 0;
        marketingEmail = in.readByte() != 0;
        locationHistory = in.readByte() != 0;
        // Returns null when locationSettings was null at write time; the loader lets the parcel
        // resolve the nested class name it stored.
        locationSettings = in.readParcelable(LocationSettings.class.getClassLoader());
        sharePhotos = in.readByte() != 0;
        pushEnabled = in.readByte() != 0;
        shareTips = in.readByte() != 0;
        shareCheckins = in.readByte() != 0;
        shareTodos = in.readByte() != 0;
        newsletter = in.readByte() != 0;
        hideOnMap = in.readByte() != 0;
        soundEffects = in.readByte() != 0;
        vibrate = in.readByte() != 0;
        ledNotify = in.readByte() != 0;
        quietHours = in.readByte() != 0;
        dndEnabled = in.readByte() != 0;
        quietStart = in.readString();
        quietEnd = in.readString();
        showDistance = in.readByte() != 0;
        showRating = in.readByte() != 0;
        autoPlay = in.readByte() != 0;
        betaFeatures = in.readByte() != 0;
        analyticsOptIn = in.readByte() != 0;
        crashReports = in.readByte() != 0;
        adsPersonalised = in.readByte() != 0;
        twoFactor = in.readByte() != 0;
        ignoreInvites = in.readByte() != 0;
        readReceipts = in.readByte() != 0;
        typingIndicators = in.readByte() != 0;
        syncContacts = in.readByte() != 0;
        syncCalendar = in.readByte() != 0;
        radius = in.readInt();
        useMetric = in.readByte() != 0;
        theme = in.readString();
        sound = in.readByte() != 0;
    }

    /**
     * Android rebuilds Settings from a parcel through CREATOR, which forwards to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
