/*
 * A titled group of related items with subtitle, type and target, parcelled field by field. Items
 * go as a typed list rebuilt through VenueRelatedItem.CREATOR, so each item in turn parcels its
 * venue and tip.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VenueRelatedSection implements ParcelableModel, Parcelable {


  public ArrayList<VenueRelatedItem> items;

  public String title;

  public String subtitle;

  public String type;

  public Target target;

  public VenueRelatedSection(Parcel parcel) {
    // Items come first, then the three strings and the target. This mirrors writeToParcel exactly.
    items = parcel.createTypedArrayList(VenueRelatedItem.CREATOR);
    title = parcel.readString();
    subtitle = parcel.readString();
    type = parcel.readString();
    target = (Target)parcel.readParcelable(Target.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Changing any position in this sequence needs the same change in the constructor. Otherwise
    // the strings and target are read from the wrong offsets.
    parcel.writeTypedList(items);
    parcel.writeString(title);
    parcel.writeString(subtitle);
    parcel.writeString(type);
    // The target is nested with its own writeToParcel, and a null target reads back as null.
    parcel.writeParcelable(target, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueRelatedSection> CREATOR = new android.os.Parcelable.Creator<VenueRelatedSection>() {

    @Override
    public final VenueRelatedSection createFromParcel(Parcel parcel) {
      return new VenueRelatedSection(parcel);
    }

    @Override
    public final VenueRelatedSection[] newArray(int i) {
      return new VenueRelatedSection[i];
    }


  };
}
