/*
 * A chain record (id, name, slug, photo) that can be parcelled. Equality and hashing look only at
 * id, so two chains with the same id but different names or photos compare equal. The Parcel
 * constructor reads the four fields in the same order writeToParcel writes them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueChain implements ParcelableModel, Parcelable {
  public String id;
  public Name chainName;
  public String slug;
  public Photo photo;

  public VenueChain() {}

  @Override
  public final boolean equals(Object another) {
    if (this == another)
      return true;
    if (another == null || getClass() != another.getClass())
      return false;
    VenueChain venuechain = (VenueChain)another;
    // Two chains whose ids are both null are equal, and a null id never equals a non-null one.
    if (id != null)
      return id.equals(venuechain.id);
    return venuechain.id == null;
  }

  @Override
  public final int hashCode() {
    // Uses the id alone, as equals does, so chains equal by id hash alike.
    return id != null ? id.hashCode() : 0;
  }


  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The order id, chainName, slug, photo must match the Parcel constructor. Swapping the two
    // strings would put the slug into id on the read side.
    parcel.writeString(id);
    parcel.writeParcelable(chainName, i);
    parcel.writeString(slug);
    parcel.writeParcelable(photo, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueChain> CREATOR = new android.os.Parcelable.Creator<VenueChain>() {

    @Override
    public final VenueChain createFromParcel(Parcel parcel) {
      return new VenueChain(parcel);
    }

    @Override
    public final VenueChain[] newArray(int i) {
      return new VenueChain[i];
    }


  };

  public VenueChain(Parcel parcel) {
    id = parcel.readString();
    // Name's class loader lets readParcelable find the nested type. A null written by
    // writeParcelable reads back as null.
    chainName = (Name)parcel.readParcelable(Name.class.getClassLoader());
    slug = parcel.readString();
    photo = (Photo)parcel.readParcelable(Photo.class.getClassLoader());
  }
}
