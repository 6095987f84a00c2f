/*
 * Holds a list of related sections and parcels it as one typed list. Each section is rebuilt
 * through VenueRelatedSection.CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VenueRelatedResponse implements ParcelableModel, Parcelable {
  public ArrayList<VenueRelatedSection> sections;


  public VenueRelatedResponse(Parcel parcel) {
    // createTypedArrayList returns a new list, or null when a null list was written.
    sections = parcel.createTypedArrayList(VenueRelatedSection.CREATOR);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // writeTypedList calls each section's writeToParcel in list order, which the constructor
    // replays.
    parcel.writeTypedList(sections);
  }

  public static final android.os.Parcelable.Creator<VenueRelatedResponse> CREATOR = new android.os.Parcelable.Creator<VenueRelatedResponse>() {

    @Override
    public final VenueRelatedResponse createFromParcel(Parcel parcel) {
      return new VenueRelatedResponse(parcel);
    }

    @Override
    public final VenueRelatedResponse[] newArray(int i) {
      return new VenueRelatedResponse[i];
    }


  };
}
