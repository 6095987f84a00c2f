/*
 * A search result: venues, a top venue, sticker ids keyed by string, a confidence flag,
 * highlighted sections and the query, with JSON handled by VenueSearchTypeAdapterFactory through
 * the annotation. Parceling flattens the sticker map to a list of its values, and the constructor
 * rebuilds the map keyed by each value's own id. A map key therefore survives a round trip only
 * when it equals that value's id. For example, {"a" -> ids with id "x"} reads back as {"x" ->
 * ids}.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.VenueSearchTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@com.google.gson.annotations.JsonAdapter(VenueSearchTypeAdapterFactory.class)
public class VenueSearch implements ParcelableModel, Parcelable {
  public static class VenueSearchSection implements ParcelableModel, Parcelable {

    public TextEntities text;
    /**
     * Paired with text. This is the only part that equality and hashing look at.
     */
    public int indices[];

    public VenueSearchSection(Parcel parcel) {
      text = (TextEntities)parcel.readParcelable(TextEntities.class.getClassLoader());
      indices = parcel.createIntArray();
    }

    @Override
    public final boolean equals(Object obj) {
      // Equality compares only indices by content, so two sections with the same indices but
      // different text are equal. A subclass instance can equal a base instance.
      if(!(obj instanceof VenueSearchSection))
        return false;
      else
        return Arrays.equals(indices, ((VenueSearchSection)obj).indices);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeParcelable(text, i);
      parcel.writeIntArray(indices);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    @Override
    public final int hashCode() {
      // Arrays.hashCode agrees with the Arrays.equals test above, so equal sections hash alike. A
      // null array hashes to 0.
      return Arrays.hashCode(indices);
    }

    public static final android.os.Parcelable.Creator<VenueSearchSection> CREATOR = new android.os.Parcelable.Creator<VenueSearchSection>() {

      @Override
      public final VenueSearchSection createFromParcel(Parcel parcel) {
        return new VenueSearchSection(parcel);
      }

      @Override
      public final VenueSearchSection[] newArray(int i) {
        return new VenueSearchSection[i];
      }


    };
  }


  public List<Venue> venues;
  public Venue topVenue;
  /**
   * Keyed by string. After a parcel round trip the keys are the values' id fields.
   */
  public HashMap<String, VenueStickerIds> stickerIds;
  /**
   * Parcelled as an int, 1 or 0.
   */
  public boolean confident;
  public List<VenueSearchSection> sections;
  public String query;

  public VenueSearch() {}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeTypedList(venues);
    parcel.writeParcelable(topVenue, i);
    // The sticker map is written as a plain list of its values
    ArrayList arraylist = new ArrayList();
    Map.Entry entry;
    // Each pass takes the next entry in the loop body, then adds its value in the update clause.
    // List order follows HashMap iteration order.
    for(Iterator iterator = stickerIds.entrySet().iterator(); iterator.hasNext(); arraylist.add((VenueStickerIds)entry.getValue()))
      entry = (Map.Entry)iterator.next();

    parcel.writeTypedList(arraylist);
    int j;
    if(confident)
      j = 1;
    else
      j = 0;
    // The constructor treats only 1 as true, so this 1 or 0 encoding round-trips.
    parcel.writeInt(j);
    parcel.writeTypedList(sections);
    parcel.writeString(query);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueSearch> CREATOR = new android.os.Parcelable.Creator<VenueSearch>() {

    @Override
    public final VenueSearch createFromParcel(Parcel parcel) {
      return new VenueSearch(parcel);
    }

    @Override
    public final VenueSearch[] newArray(int i) {
      return new VenueSearch[i];
    }


  };

  public VenueSearch(Parcel parcel) {
    venues = parcel.createTypedArrayList(Venue.CREATOR);
    // Venues, topVenue, stickers, confident, sections, query: the read order matches the write
    // order.
    topVenue = (Venue)parcel.readParcelable(Venue.class.getClassLoader());
    // Rebuild the sticker map from the list, keyed by each entry's id
    ArrayList arraylist = new ArrayList();
    parcel.readTypedList(arraylist, VenueStickerIds.CREATOR);
    HashMap hashmap = new HashMap();
    VenueStickerIds venuestickerids;
    // If two values share an id, the later one in the list replaces the earlier. A null id becomes
    // the HashMap null key.
    for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); hashmap.put(venuestickerids.id, venuestickerids))
      venuestickerids = (VenueStickerIds)iterator.next();

    stickerIds = hashmap;
    boolean flag;
    if(parcel.readInt() == 1)
      flag = true;
    else
      flag = false;
    confident = flag;
    sections = parcel.createTypedArrayList(VenueSearchSection.CREATOR);
    query = parcel.readString();
  }
}
