/*
 * Models a place record with Gson-mapped public fields and carries it between Android components
 * as a Parcelable. The nested static classes each mirror one part of the record (location, menu,
 * stats, colours, photo highlights and more), and each moves its own fields through a Parcel. For
 * every one of these types, writeToParcel and the Parcel constructor must walk the fields in
 * exactly the same order, because a Parcel holds only an untyped sequence of values. PopularHours
 * is the one type here with its own JSON deserializer: it turns a flat 168-number array into seven
 * per-day 24-hour views.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.ixtaren.lib.parsers.gson.FormattedAddressTypeAdapterFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Venue extends FoursquareBase {

  public long createdAt;
  public long updatedAt;
  /**
   * Holds an empty list on a venue built with the no-arg constructor. After unparceling it is null
   * if a null list was written, because writeTypedList writes -1 for null and createTypedArrayList
   * turns -1 back into null.
   */
  public java.util.ArrayList<com.ixtaren.lib.types.Category> categories;
  public Contact contact;
  public String url;
  public com.ixtaren.lib.types.Group<com.ixtaren.lib.types.Event> events;
  /**
   * Preset to an empty Group by the no-arg constructor, so a freshly built venue never holds null
   * here.
   */
  public com.ixtaren.lib.types.Group<Object> itemGroup;
  public com.ixtaren.lib.types.Groups<com.ixtaren.lib.types.Checkin> checkins;
  public com.ixtaren.lib.types.Hours hours;
  public com.ixtaren.lib.types.Hours specialHours;
  public Location location;
  public String phone;
  public com.ixtaren.lib.types.Venue.Mayor mayor;
  public Menu menu;
  public String name;
  public com.ixtaren.lib.types.Groups<com.ixtaren.lib.types.Photo> photos;
  public com.ixtaren.lib.types.Venue.Price price;
  public String city;
  public String state;
  public com.ixtaren.lib.types.Venue.Stats stats;
  public com.ixtaren.lib.types.Groups<com.ixtaren.lib.types.Tip> tips;
  public String website;
  public boolean verified;
  public com.ixtaren.lib.types.Venue.Page page;
  public float rating;
  public int checkinsCount;
  public com.ixtaren.lib.types.Group<com.ixtaren.lib.types.Taste> tastes;
  public com.ixtaren.lib.types.Venue.BeenHere beenHere;
  public java.util.ArrayList<com.ixtaren.lib.types.VenueAttributeSection>
      attributeSections;
  /**
   * This list is raw; on the parcel path its elements are rebuilt with ServiceProvider.CREATOR.
   * The same holds for the takeout, drink and reservation lists below.
   */
  public java.util.ArrayList
      deliveryServices;
  public java.util.ArrayList
      takeoutServices;
  public java.util.ArrayList
      drinkServices;
  public java.util.ArrayList
      reservationServices;

  public String description;
  public com.ixtaren.lib.types.Groups<com.ixtaren.lib.types.Share> shares;
  public java.util.ArrayList<com.ixtaren.lib.types.VenueJustification>
      justifications;
  public boolean claimed;
  public boolean mobileOrderable;
  /**
   * A whole Venue nested inside this one. Writing and reading it recurse through the full field
   * sequence of that inner venue, and successor below behaves the same way.
   */
  public com.ixtaren.lib.types.Venue mergedInto;
  public boolean reportable;
  public com.ixtaren.lib.types.Groups<Object> lists;
  public com.ixtaren.lib.types.Photo bestPhoto;
  public com.ixtaren.lib.types.Photo featuredPhoto;
  public boolean closed;
  public String statusMessage;
  public java.util.ArrayList<com.ixtaren.lib.types.VenueChain> chains;
  public String canonicalSlug;
  public java.util.ArrayList<com.ixtaren.lib.types.Venue.VenueParent> parents;
  public VenueParent parent;
  public com.ixtaren.lib.types.Venue.PopularHours popularHours;
  public boolean sponsored;
  public boolean featured;
  public com.ixtaren.lib.types.Prompts prompts;
  public com.ixtaren.lib.types.Perk perk;
  public com.ixtaren.lib.types.Venue.RatingDetail ratingDetail;
  public long lastVisitTime;
  public String signature;
  public com.ixtaren.lib.types.Venue.RankingData ranking;
  /**
   * "private" is a Java keyword and cannot be a field name, so the JSON key is mapped onto
   * isPrivate.
   */
  @SerializedName("private") public boolean isPrivate;
  public com.ixtaren.lib.types.GeonameIds geonameIds;
  public com.ixtaren.lib.types.Venue.Colors colors;
  public com.ixtaren.lib.types.Venue.HighlightsPhotos highlightsPhotos;
  public com.ixtaren.lib.types.Venue successor;
  /**
   * Raw list whose elements are rebuilt with Disruptor.CREATOR when the venue is read from a
   * parcel.
   */
  public  java.util.ArrayList
      disruptors;
  public com.ixtaren.lib.types.Tip featuredTip;

  public enum RateOption {
    LIKED,
    MEH,
    DISLIKED,
    UNKNOWN;
  }

  /**
   * Pairs page info with a user. Both are nested parcelables written pageInfo first, and the
   * constructor reads them back in that same order.
   */
  public static class Page implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {
    public com.ixtaren.lib.types.User.PageInfo pageInfo;
    public com.ixtaren.lib.types.User user;

    public Page() {
    }

    public Page(Parcel in) {
      // readParcelable needs a class loader that can find the concrete class named in the parcel,
      // and the field type's own loader is passed for that purpose.
      this.pageInfo = in.readParcelable(com.ixtaren.lib.types.User.PageInfo.class.getClassLoader());
      this.user = in.readParcelable(com.ixtaren.lib.types.User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(pageInfo, flags);
      parcel.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Page> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Page>() {
      @Override
      public com.ixtaren.lib.types.Venue.Page createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Page(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Page[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Page[p1];
      }
    };
  }

  /**
   * Five nullable strings. writeString and readString carry null through unchanged, so an absent
   * URL stays null after a round trip.
   */
  public static class Menu implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {
    public String type;
    public String url;
    public String mobileUrl;
    public String provider;
    public String label;

    public Menu() {
    }

    public Menu(Parcel in) {
      this.type = in.readString();
      this.url = in.readString();
      this.mobileUrl = in.readString();
      this.provider = in.readString();
      this.label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(type);
      parcel.writeString(url);
      parcel.writeString(mobileUrl);
      parcel.writeString(provider);
      parcel.writeString(label);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Menu> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Menu>() {
      @Override
      public com.ixtaren.lib.types.Venue.Menu createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Menu(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Menu[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Menu[p1];
      }
    };
  }

  /**
   * Declares only the Parcel constructor. tier is written as an int ahead of the two strings, and
   * reading follows the same order.
   */
  public static class Price implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {

    public int tier;
    public String message;
    public String currency;

    public Price(Parcel in) {
      this.tier = in.readInt();
      this.message = in.readString();
      this.currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(tier);
      parcel.writeString(message);
      parcel.writeString(currency);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Price> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Price>() {
      @Override
      public com.ixtaren.lib.types.Venue.Price createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Price(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Price[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Price[p1];
      }
    };
  }

  /**
   * Four int counters, written and read in declaration order. Swapping any two writes would
   * silently swap their values on read, because ints carry no names in the parcel.
   */
  public static class Stats implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {

    public int checkinsCount;
    public int usersCount;
    public int tipCount;
    public int visitsCount;

    public Stats(Parcel in) {
      this.checkinsCount = in.readInt();
      this.usersCount = in.readInt();
      this.tipCount = in.readInt();
      this.visitsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(checkinsCount);
      parcel.writeInt(usersCount);
      parcel.writeInt(tipCount);
      parcel.writeInt(visitsCount);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Stats> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Stats>() {
      @Override
      public com.ixtaren.lib.types.Venue.Stats createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Stats(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Stats[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Stats[p1];
      }
    };
  }

  /**
   * The int and the string go first and the nested user goes last. The user is read back as null
   * if null was written.
   */
  public static class Mayor implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {

    public int count;
    public String message;
    public com.ixtaren.lib.types.User user;

    public Mayor() {
    }

    public Mayor(Parcel in) {
      this.count = in.readInt();
      this.message = in.readString();
      this.user = in.readParcelable(com.ixtaren.lib.types.User.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(count);
      parcel.writeString(message);
      parcel.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Mayor> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Mayor>() {
      @Override
      public com.ixtaren.lib.types.Venue.Mayor createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Mayor(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Mayor[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Mayor[p1];
      }
    };
  }

  /**
   * Mixes an int, a boolean and two longs. Keeping the widths matched matters: reading a long
   * where an int was written would misalign every later field.
   */
  public static class BeenHere implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {

    public int count;
    public boolean marked;
    public long lastCheckinTime;
    public int unconfirmedCount;
    public long lastVisitTime;

    public BeenHere() {
    }

    public BeenHere(Parcel in) {
      this.count = in.readInt();
      // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
      // true.
      this.marked = (in.readByte() != 0);
      this.lastCheckinTime = in.readLong();
      this.unconfirmedCount = in.readInt();
      this.lastVisitTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(count);
      parcel.writeByte((byte) (marked ? 1 : 0));
      parcel.writeLong(lastCheckinTime);
      parcel.writeInt(unconfirmedCount);
      parcel.writeLong(lastVisitTime);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.BeenHere> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.BeenHere>

        () {
      @Override
      public com.ixtaren.lib.types.Venue.BeenHere createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.BeenHere(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.BeenHere[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.BeenHere[p1];
      }
    };
  }

  /**
   * Address parts, a distance, coordinates and an optional polyline of points. The no-arg
   * constructor serves Venue's defaults, and the Parcel constructor mirrors writeToParcel field
   * for field.
   */
  public static class Location implements
      com.ixtaren.lib.types.ParcelableModel,
      Parcelable {

    public String address;
    public String crossStreet;
    public String city;
    public int distance;
    public boolean isFuzzed;
    public float latitude;
    public float longitude;
    public String state;
    public String country;
    public String postalCode;
    public String cc;
    public String neighborhood;
    public String label;
    public String summary;
    /**
     * The JSON form of this field is handled by FormattedAddressTypeAdapterFactory instead of
     * plain reflection; on a parcel it is one nested parcelable.
     */
    @JsonAdapter(FormattedAddressTypeAdapterFactory.class)
    public TextEntities formattedAddress;
    public java.util.ArrayList<com.ixtaren.lib.types.LatLng> latLngs;

    /**
     * The explicit zeros match the Java defaults, so a location that is never filled reports
     * latitude 0 and longitude 0.
     */
    public Location() {
      latitude = 0;
      longitude = 0;
    }

    /**
     * Appears before the reading constructor in the source but writes the same 16 values in the
     * same order. A field added here must also be added to Location(Parcel) at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(address);
      parcel.writeString(crossStreet);
      parcel.writeString(city);
      parcel.writeInt(distance);
      parcel.writeByte((byte) (isFuzzed ? 1 : 0));
      parcel.writeFloat(latitude);
      parcel.writeFloat(longitude);
      parcel.writeString(state);
      parcel.writeString(country);
      parcel.writeString(postalCode);
      parcel.writeString(cc);
      parcel.writeString(neighborhood);
      parcel.writeString(label);
      parcel.writeString(summary);
      parcel.writeParcelable(formattedAddress, flags);
      parcel.writeTypedList(latLngs);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public Location(Parcel in) {
      this.address = in.readString();
      this.crossStreet = in.readString();
      this.city = in.readString();
      this.distance = in.readInt();
      this.isFuzzed = (in.readByte() != 0);
      this.latitude = in.readFloat();
      this.longitude = in.readFloat();
      this.state = in.readString();
      this.country = in.readString();
      this.postalCode = in.readString();
      this.cc = in.readString();
      this.neighborhood = in.readString();
      this.label = in.readString();
      this.summary = in.readString();
      this.formattedAddress = in.readParcelable(TextEntities.class.getClassLoader());
      // latLngs is always a new list after unparceling, and readTypedList fills it using
      // LatLng.CREATOR.
      this.latLngs = new ArrayList<>();
      in.readTypedList(latLngs, com.ixtaren.lib.types.LatLng.CREATOR);
    }

    public static final Parcelable.Creator<com.ixtaren.lib.types.Venue.Location> CREATOR = new Parcelable.Creator<com.ixtaren.lib.types.Venue.Location>

        () {
      @Override
      public com.ixtaren.lib.types.Venue.Location createFromParcel(Parcel p1) {
        return new com.ixtaren.lib.types.Venue.Location(p1);
      }

      @Override
      public com.ixtaren.lib.types.Venue.Location[] newArray(int p1) {
        return new com.ixtaren.lib.types.Venue.Location[p1];
      }
    };
  }

  /**
   * Writes the superclass state first and then this class's fields in a fixed order that
   * Venue(Parcel) repeats read for read. Inserting, removing or reordering one write without the
   * matching read shifts every value after it.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeLong(this.createdAt);
    dest.writeLong(this.updatedAt);
    // A null list is written as the length -1, and createTypedArrayList on the read side returns
    // null for that length.
    dest.writeTypedList(this.categories);
    // writeParcelable writes a null marker for a null value, so readParcelable returns null for
    // contact, and likewise for every other nested object written this way.
    dest.writeParcelable(this.contact, flags);
    dest.writeString(this.url);
    dest.writeParcelable(this.events, flags);
    dest.writeParcelable(this.itemGroup, flags);
    dest.writeParcelable(this.checkins, flags);
    dest.writeParcelable(this.hours, flags);
    dest.writeParcelable(this.specialHours, flags);
    dest.writeParcelable(this.location, flags);
    dest.writeString(this.phone);
    dest.writeParcelable(this.mayor, flags);
    dest.writeParcelable(this.menu, flags);
    dest.writeString(this.name);
    dest.writeParcelable(this.photos, flags);
    dest.writeParcelable(this.price, flags);
    dest.writeString(this.city);
    dest.writeString(this.state);
    dest.writeParcelable(this.stats, flags);
    dest.writeParcelable(this.tips, flags);
    dest.writeString(this.website);
    dest.writeByte((byte) (this.verified ? 1 : 0));
    dest.writeParcelable(this.page, flags);
    dest.writeFloat(this.rating);
    dest.writeInt(this.checkinsCount);
    dest.writeParcelable(this.tastes, flags);
    dest.writeParcelable(this.beenHere, flags);
    dest.writeTypedList(this.attributeSections);
    dest.writeTypedList(this.deliveryServices);
    dest.writeTypedList(this.takeoutServices);
    dest.writeTypedList(this.drinkServices);
    dest.writeTypedList(this.reservationServices);
    dest.writeString(this.description);
    dest.writeParcelable(this.shares, flags);
    dest.writeTypedList(this.justifications);
    dest.writeByte(this.claimed ? (byte) 1 : (byte) 0);
    dest.writeByte(this.mobileOrderable ? (byte) 1 : (byte) 0);
    // Recurses into another Venue's full writeToParcel. The nesting depth is bounded only by how
    // far the mergedInto and successor chains go.
    dest.writeParcelable(this.mergedInto, flags);
    dest.writeByte(this.reportable ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.lists, flags);
    dest.writeParcelable(this.bestPhoto, flags);
    dest.writeParcelable(this.featuredPhoto, flags);
    dest.writeByte(this.closed ? (byte) 1 : (byte) 0);
    dest.writeString(this.statusMessage);
    dest.writeTypedList(this.chains);
    dest.writeString(this.canonicalSlug);
    dest.writeTypedList(this.parents);
    dest.writeParcelable(this.popularHours, flags);
    dest.writeByte(this.sponsored ? (byte) 1 : (byte) 0);
    dest.writeByte(this.featured ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.prompts, flags);
    dest.writeParcelable(this.perk, flags);
    dest.writeParcelable(this.ratingDetail, flags);
    dest.writeLong(this.lastVisitTime);
    dest.writeString(this.signature);
    dest.writeParcelable(this.ranking, flags);
    dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.geonameIds, flags);
    dest.writeParcelable(this.colors, flags);
    dest.writeParcelable(this.highlightsPhotos, flags);
    dest.writeParcelable(this.successor, flags);
    dest.writeTypedList(this.disruptors);
    dest.writeParcelable(this.featuredTip, flags);
  }

  /**
   * Presets contact, location, categories and itemGroup so a new venue has usable empty values.
   * When Gson builds a venue through this constructor, keys absent from the JSON leave these
   * defaults in place.
   */
  public Venue() {
    this.contact = new Contact();
    this.location = new Location();
    this.categories = new ArrayList<>();
    this.itemGroup = new Group();
  }

  /**
   * super(in) must run first, because super.writeToParcel wrote the base-class state before any
   * Venue field.
   */
  public Venue(Parcel in) {
    super(in);
    this.createdAt = in.readLong();
    this.updatedAt = in.readLong();
    // Returns null when the writer stored a null list; otherwise it returns a new list built with
    // Category.CREATOR.
    this.categories = in.createTypedArrayList(com.ixtaren.lib.types.Category.CREATOR);
    this.contact = in.readParcelable(Contact.class.getClassLoader());
    this.url = in.readString();
    this.events = in.readParcelable(com.ixtaren.lib.types.Group.class.getClassLoader());
    this.itemGroup = in.readParcelable(com.ixtaren.lib.types.Group.class.getClassLoader());
    this.checkins = in.readParcelable(com.ixtaren.lib.types.Groups.class.getClassLoader());
    this.hours = in.readParcelable(com.ixtaren.lib.types.Hours.class.getClassLoader());
    this.specialHours = in.readParcelable(com.ixtaren.lib.types.Hours.class.getClassLoader());
    this.location = in.readParcelable(Location.class.getClassLoader());
    this.phone = in.readString();
    this.mayor = in.readParcelable(com.ixtaren.lib.types.Venue.Mayor.class.getClassLoader());
    this.menu = in.readParcelable(com.ixtaren.lib.types.Venue.Menu.class.getClassLoader());
    this.name = in.readString();
    this.photos = in.readParcelable(com.ixtaren.lib.types.Groups.class.getClassLoader());
    this.price = in.readParcelable(com.ixtaren.lib.types.Venue.Price.class.getClassLoader());
    this.city = in.readString();
    this.state = in.readString();
    this.stats = in.readParcelable(com.ixtaren.lib.types.Venue.Stats.class.getClassLoader());
    this.tips = in.readParcelable(com.ixtaren.lib.types.Groups.class.getClassLoader());
    this.website = in.readString();
    this.verified = in.readByte() != 0;
    this.page = in.readParcelable(com.ixtaren.lib.types.Venue.Page.class.getClassLoader());
    this.rating = in.readFloat();
    this.checkinsCount = in.readInt();
    this.tastes = in.readParcelable(com.ixtaren.lib.types.Group.class.getClassLoader());
    this.beenHere = in.readParcelable(com.ixtaren.lib.types.Venue.BeenHere.class.getClassLoader());
    this.attributeSections =
        in.createTypedArrayList(com.ixtaren.lib.types.VenueAttributeSection.CREATOR);
    // The four service lists are read one after another, in the order writeToParcel emitted them.
    this.deliveryServices =
        in.createTypedArrayList(ServiceProvider.CREATOR);
    this.takeoutServices =
        in.createTypedArrayList(ServiceProvider.CREATOR);
    this.drinkServices =
        in.createTypedArrayList(ServiceProvider.CREATOR);
    this.reservationServices =
        in.createTypedArrayList(ServiceProvider.CREATOR);

    this.description = in.readString();
    this.shares = in.readParcelable(com.ixtaren.lib.types.Groups.class.getClassLoader());
    this.justifications =
        in.createTypedArrayList(com.ixtaren.lib.types.VenueJustification.CREATOR);
    this.claimed = in.readByte() != 0;
    this.mobileOrderable = in.readByte() != 0;
    // Rebuilds the nested venue through Venue's CREATOR, which calls this same constructor for the
    // inner record.
    this.mergedInto = in.readParcelable(com.ixtaren.lib.types.Venue.class.getClassLoader());
    this.reportable = in.readByte() != 0;
    this.lists = in.readParcelable(com.ixtaren.lib.types.Groups.class.getClassLoader());
    this.bestPhoto = in.readParcelable(com.ixtaren.lib.types.Photo.class.getClassLoader());
    this.featuredPhoto = in.readParcelable(com.ixtaren.lib.types.Photo.class.getClassLoader());
    this.closed = in.readByte() != 0;
    this.statusMessage = in.readString();
    this.chains = in.createTypedArrayList(com.ixtaren.lib.types.VenueChain.CREATOR);
    this.canonicalSlug = in.readString();
    this.parents = in.createTypedArrayList(com.ixtaren.lib.types.Venue.VenueParent.CREATOR);
    this.popularHours = in.readParcelable(PopularHours.class.getClassLoader());
    this.sponsored = in.readByte() != 0;
    this.featured = in.readByte() != 0;
    this.prompts = in.readParcelable(Prompts.class.getClassLoader());
    this.perk = in.readParcelable(Perk.class.getClassLoader());
    this.ratingDetail = in.readParcelable(RatingDetail.class.getClassLoader());
    this.lastVisitTime = in.readLong();
    this.signature = in.readString();
    this.ranking = in.readParcelable(RankingData.class.getClassLoader());
    this.isPrivate = in.readByte() != 0;
    this.geonameIds = in.readParcelable(GeonameIds.class.getClassLoader());
    this.colors = in.readParcelable(Colors.class.getClassLoader());
    this.highlightsPhotos = in.readParcelable(HighlightsPhotos.class.getClassLoader());
    this.successor = in.readParcelable(com.ixtaren.lib.types.Venue.class.getClassLoader());
    this.disruptors = in.createTypedArrayList(Disruptor.CREATOR);
    this.featuredTip = in.readParcelable(Tip.class.getClassLoader());
  }

  /**
   * Identity rests on id alone: two venues with id "a" are equal even if their names and all other
   * fields differ. Subclasses of Venue pass the instanceof test too, and the cast to the base
   * class is only there to reach id.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null || !(o instanceof Venue)) {
      return false;
    }
    FoursquareBase other = (FoursquareBase) o;
    return this.id.equals(other.id);
  }

  /**
   * Derived from id exactly as equals is, so a HashSet or HashMap keeps one entry per venue id.
   */
  @Override
  public int hashCode() {
    return this.id.hashCode();
  }

  /**
   * Builds a short label from the runtime class name, so a Venue with id "a" and name "Cafe"
   * prints as com.ixtaren.lib.types.Venue[id=a, name=Cafe], and a subclass prints its own class
   * name.
   */
  @Override
  public String toString() {
    return getClass().getName() + "[id=" + this.id + ", name=" + this.name + "]";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcel looks up the static field named CREATOR by reflection when it reads a Venue through
   * readParcelable. Renaming this field, or making it non-static, breaks every nested venue read.
   */
  public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
    @Override
    public Venue createFromParcel(Parcel source) {
      return new Venue(source);
    }

    @Override
    public Venue[] newArray(int size) {
      return new Venue[size];
    }
  };

  /**
   * A lightweight reference to a parent place: four strings followed by a category list. The
   * category list reads back null when null was written.
   */
  public static class VenueParent implements ParcelableModel, Parcelable {

    public String id;
    public String name;
    public String shortName;
    public String url;
    public java.util.ArrayList<com.ixtaren.lib.types.Category> categories;

    public VenueParent(Parcel in) {
      this.id = in.readString();
      this.name = in.readString();
      this.shortName = in.readString();
      this.url = in.readString();
      this.categories = in.createTypedArrayList(com.ixtaren.lib.types.Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.name);
      dest.writeString(this.shortName);
      dest.writeString(this.url);
      dest.writeTypedList(this.categories);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Parcelable.Creator<VenueParent> CREATOR = new Creator<VenueParent>() {
      @Override
      public VenueParent createFromParcel(Parcel p1) {
        return new VenueParent(p1);
      }

      @Override
      public VenueParent[] newArray(int p1) {
        return new VenueParent[p1];
      }
    };
  }

  /**
   * The annotation makes Gson use Adapter for this type wherever it occurs, including the
   * popularHours field of Venue.
   */
  @JsonAdapter(PopularHours.Adapter.class)
  public static class PopularHours implements ParcelableModel, Parcelable {
    /**
     * Holds one count per hour of the week. The constructor never copies the list; it slices it in
     * place.
     */
    public final List<Integer> hourlyCounts;
    /**
     * Maps each day to a 24-element subList view of hourlyCounts. The views share storage with
     * that list, and an EnumMap iterates in the declaration order of DayOfWeek.
     */
    public final EnumMap<DayOfWeek, List<Integer>> hoursByDay = new EnumMap<>(DayOfWeek.class);

    /**
     * For each day it takes the day's index minus one, times 24, as the start of a 24-hour slice.
     * A list too short for the highest index makes subList throw IndexOutOfBoundsException.
     */
    public PopularHours(List<Integer> hourlyCounts) {
      this.hourlyCounts = hourlyCounts;
      for (DayOfWeek day : DayOfWeek.values()) {
        // 24 hourly values per day, ordered by the day's Foursquare index
        int firstHourToday = (day.getFoursquareDayIndex() - 1) * 24;
        // With a day index of 1 the slice is hours 0 to 23; with an index of 7 it starts at 144
        // and ends at 167, the last element of a 168-long list.
        hoursByDay.put(day, hourlyCounts.subList(firstHourToday, firstHourToday + 24));
      }
    }

    /**
     * Converts a JSON array of 168 numbers into a PopularHours. It returns null for JSON null and
     * rejects any other shape or size.
     */
    public class Adapter implements JsonDeserializer<PopularHours> {
      @Override
      public PopularHours deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
          JsonParseException {
        // A JSON null yields null, so the venue's popularHours field stays null instead of raising
        // an error.
        if (json instanceof JsonNull) {
          return null;
        }
        // Any non-array element, such as an object or a single number, raises
        // IllegalArgumentException rather than Gson's JsonParseException.
        if (!(json instanceof JsonArray)) {
          throw new IllegalArgumentException(
              "Json must be an array to deserialize into " + PopularHours.class + "." + " " +
                  "Json was: " + json.getClass());
        }
        JsonArray jsonArray = json.getAsJsonArray();
        int Size = jsonArray.size();
        // 168 is 7 × 24, one entry per hour of the week, so an array of 167 or 169 elements is
        // rejected before any slicing happens.
        if (Size != 168) {
          throw new IllegalArgumentException("JSON Array needs to have 1 element for every hour " +
              "of the week." + " It had " + Size + " elements");
        }
        List<Integer> hours = new ArrayList<>(168);
        Iterator<JsonElement> iter = jsonArray.iterator();
        while (iter.hasNext()) {
          JsonElement counter = iter.next();
          // Elements are added in array order, so list index i holds the JSON value at index i,
          // which the constructor then splits into days.
          hours.add(counter.getAsInt());
        }
        return new PopularHours(hours);
      }
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes only the flat hourly list. The per-day views are not written, because the constructor
     * rebuilds them from the list on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeList(hourlyCounts);
    }

    public static final Creator<PopularHours> CREATOR = new Creator<PopularHours>() {
      @Override
      public PopularHours createFromParcel(Parcel source) {
        // readList fills a fresh list with the boxed integers, then the constructor rebuilds the
        // per-day views. If fewer than the needed values were stored, that constructor throws.
        List<Integer> hourlyCounts = new ArrayList<>(168);
        source.readList(hourlyCounts, Integer.class.getClassLoader());
        return new PopularHours(hourlyCounts);
      }

      @Override
      public PopularHours[] newArray(int size) {
        return new PopularHours[size];
      }
    };
  }

  /**
   * Wraps a single double score that is written and read with writeDouble and readDouble.
   */
  public static class RankingData implements ParcelableModel, Parcelable {
    public double score;

    public RankingData(Parcel in) {
      this.score = in.readDouble();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeDouble(this.score);
    }

    public static final Parcelable.Creator<RankingData> CREATOR =
        new Parcelable.Creator<RankingData>() {
      @Override
      public RankingData createFromParcel(Parcel source) {
        return new RankingData(source);
      }

      @Override
      public RankingData[] newArray(int size) {
        return new RankingData[size];
      }
    };
  }

  /**
   * Fields are final and set only in the Parcel constructor here. Its entities list is raw and is
   * rebuilt with Entity.CREATOR, between the text and the emoji, on both the write side and the
   * read side.
   */
  public static class Disruptor implements ParcelableModel, Parcelable {
    @SerializedName("location") public final String location;
    @SerializedName("type") public final String type;
    @SerializedName("title") public final String title;
    @SerializedName("text") public final String text;
    @SerializedName("entities") public final java.util.ArrayList entities;
    @SerializedName("emoji") public final String emoji;

    public Disruptor(Parcel in) {
      this.location = in.readString();
      this.type = in.readString();
      this.title = in.readString();
      this.text = in.readString();
      this.entities = in.createTypedArrayList(com.ixtaren.lib.types.Entity.CREATOR);
      this.emoji = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.location);
      dest.writeString(this.type);
      dest.writeString(this.title);
      dest.writeString(this.text);
      dest.writeTypedList(this.entities);
      dest.writeString(this.emoji);
    }

    public static final Parcelable.Creator<Disruptor> CREATOR =
        new Parcelable.Creator<Disruptor>() {

      @Override
      public Disruptor createFromParcel(Parcel p1) {
        return new Disruptor(p1);
      }

      @Override
      public Disruptor[] newArray(int p1) {
        return new Disruptor[p1];
      }
    };
  }

  /**
   * Three strings followed by seven ints. Both sides keep this exact order, so likes, mehs and
   * dislikes cannot trade places through a round trip.
   */
  public static class RatingDetail implements ParcelableModel, Parcelable {
    @SerializedName("header") public final String header;
    @SerializedName("explanation") public final String explanation;
    @SerializedName("trendingText") public final String trendingText;
    @SerializedName("likes") public final int likes;
    @SerializedName("mehs") public final int mehs;
    @SerializedName("dislikes") public final int dislikes;
    @SerializedName("likePercent") public final int likePercent;
    @SerializedName("mehPercent") public final int mehPercent;
    @SerializedName("dislikePercent") public final int dislikePercent;
    @SerializedName("visitorsCount") public final int visitorsCount;

    public RatingDetail(Parcel in) {
      this.header = in.readString();
      this.explanation = in.readString();
      this.trendingText = in.readString();
      this.likes = in.readInt();
      this.mehs = in.readInt();
      this.dislikes = in.readInt();
      this.likePercent = in.readInt();
      this.mehPercent = in.readInt();
      this.dislikePercent = in.readInt();
      this.visitorsCount = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.header);
      dest.writeString(this.explanation);
      dest.writeString(this.trendingText);
      dest.writeInt(this.likes);
      dest.writeInt(this.mehs);
      dest.writeInt(this.dislikes);
      dest.writeInt(this.likePercent);
      dest.writeInt(this.mehPercent);
      dest.writeInt(this.dislikePercent);
      dest.writeInt(this.visitorsCount);
    }

    public static final Parcelable.Creator<RatingDetail> CREATOR =
        new Parcelable.Creator<RatingDetail>() {
          @Override
          public RatingDetail createFromParcel(Parcel in) {
            return new RatingDetail(in);
          }

          @Override
          public RatingDetail[] newArray(int size) {
            return new RatingDetail[size];
          }
        };
  }

  /**
   * Two nested colours, either of which reads back as null when null was written.
   */
  public static class Colors implements ParcelableModel, Parcelable {
    @SerializedName("highlightColor") public final Color highlightColor;
    @SerializedName("highlightTextColor") public final Color highlightTextColor;

    public Colors(Parcel in) {
      highlightColor = in.readParcelable(Color.class.getClassLoader());
      highlightTextColor = in.readParcelable(Color.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(highlightColor, flags);
      dest.writeParcelable(highlightTextColor, flags);
    }

    public static final Parcelable.Creator<Colors> CREATOR = new Parcelable.Creator<Colors>() {
      @Override
      public Colors createFromParcel(Parcel in) {
        return new Colors(in);
      }

      @Override
      public Colors[] newArray(int size) {
        return new Colors[size];
      }
    };
  }

  /**
   * value is a packed ARGB int, and toString splits it into channels with android.graphics.Color.
   * photoId and chainId name where the colour came from.
   */
  public static class Color implements ParcelableModel, Parcelable {
    @SerializedName("value") public final int value;
    @SerializedName("photoId") public final String photoId;
    @SerializedName("chainId") public final String chainId;

    public Color(Parcel in) {
      value = in.readInt();
      photoId = in.readString();
      chainId = in.readString();
    }

    /**
     * Uses photoId when it is set and chainId otherwise, and throws IllegalArgumentException when
     * both are null. For example, value 0xFF336699 with photoId "p1" gives Color: 255, 51, 102,
     * 153 (Generated from photo with id: p1).
     */
    @Override
    public String toString() {
      // The id shown is the first non-null of photoId and chainId
      String sourceId = photoId != null ? photoId : chainId;
      if (sourceId == null) {
        throw new IllegalArgumentException("All 2 args passed to firstNotNull(...) were null");
      }
      // The default locale decides how %d renders the digits, so the text can differ between
      // devices.
      return String.format(
          Locale.getDefault(),
          "Color: %d, %d, %d, %d (Generated from %s with id: %s)",
          android.graphics.Color.alpha(value),
          android.graphics.Color.red(value),
          android.graphics.Color.green(value),
          android.graphics.Color.blue(value),
          photoId != null ? "photo" : "chain",
          sourceId
      );
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(value);
      dest.writeString(photoId);
      dest.writeString(chainId);
    }

    public static final Parcelable.Creator<Color> CREATOR = new Parcelable.Creator<Color>() {
      @Override
      public Color createFromParcel(Parcel in) {
        return new Color(in);
      }

      @Override
      public Color[] newArray(int size) {
        return new Color[size];
      }
    };
  }

  /**
   * Two galleries, gallery and then facade, each written as a nested parcelable and read back as
   * null if null was written.
   */
  public static class HighlightsPhotos implements ParcelableModel, Parcelable {
    @SerializedName("gallery") public final HighlightGallery gallery;
    @SerializedName("facade") public final HighlightGallery facade;

    public HighlightsPhotos(Parcel in) {
      gallery = in.readParcelable(HighlightGallery.class.getClassLoader());
      facade = in.readParcelable(HighlightGallery.class.getClassLoader());
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(gallery, flags);
      dest.writeParcelable(facade, flags);
    }

    public static final Parcelable.Creator<HighlightsPhotos> CREATOR =
        new Parcelable.Creator<HighlightsPhotos>() {
      @Override
      public HighlightsPhotos createFromParcel(Parcel in) {
        return new HighlightsPhotos(in);
      }

      @Override
      public HighlightsPhotos[] newArray(int size) {
        return new HighlightsPhotos[size];
      }
    };
  }

  /**
   * A title plus a raw list of items rebuilt with HighlightPhoto.CREATOR. The list reads back null
   * when null was written.
   */
  public static class HighlightGallery implements ParcelableModel, Parcelable {
    @SerializedName("title") public final String title;
    @SerializedName("items") public final java.util.ArrayList items;

    public HighlightGallery(Parcel in) {
      title = in.readString();
      items = in.createTypedArrayList(HighlightPhoto.CREATOR);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<HighlightGallery> CREATOR =
        new Parcelable.Creator<HighlightGallery>() {
      @Override
      public HighlightGallery createFromParcel(Parcel in) {
        return new HighlightGallery(in);
      }

      @Override
      public HighlightGallery[] newArray(int size) {
        return new HighlightGallery[size];
      }
    };
  }

  /**
   * A photo and three strings. The nested photo goes first, so reading must also start with
   * readParcelable before the three readString calls.
   */
  public static class HighlightPhoto implements ParcelableModel, Parcelable {
    @SerializedName("photo") public final Photo photo;
    @SerializedName("title") public final String title;
    @SerializedName("subtitle") public final String subtitle;
    @SerializedName("targetPhotoFilter") public final String targetPhotoFilter;

    public HighlightPhoto(Parcel in) {
      photo = in.readParcelable(Photo.class.getClassLoader());
      title = in.readString();
      subtitle = in.readString();
      targetPhotoFilter = in.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(photo, flags);
      dest.writeString(title);
      dest.writeString(subtitle);
      dest.writeString(targetPhotoFilter);
    }

    public static final Parcelable.Creator<HighlightPhoto> CREATOR =
        new Parcelable.Creator<HighlightPhoto>() {
      @Override
      public HighlightPhoto createFromParcel(Parcel in) {
        return new HighlightPhoto(in);
      }

      @Override
      public HighlightPhoto[] newArray(int size) {
        return new HighlightPhoto[size];
      }
    };
  }
}
