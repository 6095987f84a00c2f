/*
 * Pairs a venue with a tip. Both are parcelled as nested Parcelables, venue first and then tip,
 * and either may be null.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueRelatedItem implements ParcelableModel, Parcelable {
  public Venue venue;

  public Tip tip;

  public VenueRelatedItem(Parcel parcel) {
    // Venue then tip, the same order writeToParcel uses. A null field written with writeParcelable
    // reads back as null.
    venue = (Venue)parcel.readParcelable(Venue.class.getClassLoader());
    tip = (Tip)parcel.readParcelable(Tip.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(venue, i);
    parcel.writeParcelable(tip, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueRelatedItem> CREATOR = new android.os.Parcelable.Creator<VenueRelatedItem>() {

    @Override
    public final VenueRelatedItem createFromParcel(Parcel parcel) {
      return new VenueRelatedItem(parcel);
    }

    @Override
    public final VenueRelatedItem[] newArray(int i) {
      return new VenueRelatedItem[i];
    }


  };
}
