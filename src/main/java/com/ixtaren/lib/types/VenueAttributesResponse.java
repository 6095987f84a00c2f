/*
 * Holds a list of sections and carries it across an Android Parcel as one typed list. The Parcel
 * constructor reads back exactly what writeToParcel writes.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VenueAttributesResponse implements ParcelableModel, Parcelable {
  public static final android.os.Parcelable.Creator<VenueAttributesResponse> CREATOR = new android.os.Parcelable.Creator<VenueAttributesResponse>() {

    @Override
    public final VenueAttributesResponse createFromParcel(Parcel parcel) {
      return new VenueAttributesResponse(parcel);
    }

    @Override
    public final VenueAttributesResponse[] newArray(int i) {
      return new VenueAttributesResponse[i];
    }
  };
  /**
   * Raw list that the constructor fills using VenueAttributeSection.CREATOR, so it must hold
   * VenueAttributeSection items for a write and read to round-trip.
   */
  public ArrayList sections;

  public VenueAttributesResponse(Parcel parcel) {
    // readTypedList fills an existing list and does not create one, so the list is built first.
    sections = new ArrayList();
    parcel.readTypedList(sections, VenueAttributeSection.CREATOR);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeTypedList(sections);
  }
}
