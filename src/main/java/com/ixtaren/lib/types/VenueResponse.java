/*
 * The venue page response: a venue, its page config and a visit-confirm shade. Each is parcelled
 * as a nested Parcelable in a fixed order that the constructor repeats.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueResponse implements ParcelableModel, Parcelable {
  public Venue venue;
  public VenuePageConfig pageConfig;
  public VenueVisitConfirmShade visitConfirmShade;

  public VenueResponse(Parcel parcel) {
    // Each read uses the field type's class loader so readParcelable can find that type's CREATOR.
    venue = (Venue)parcel.readParcelable(Venue.class.getClassLoader());
    pageConfig = (VenuePageConfig)parcel.readParcelable(VenuePageConfig.class.getClassLoader());
    visitConfirmShade = (VenueVisitConfirmShade)parcel.readParcelable(VenueVisitConfirmShade.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Venue, pageConfig, visitConfirmShade must stay in the same order as the constructor's reads.
    // Any of them may be null.
    parcel.writeParcelable(venue, i);
    parcel.writeParcelable(pageConfig, i);
    parcel.writeParcelable(visitConfirmShade, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueResponse> CREATOR = new android.os.Parcelable.Creator<VenueResponse>() {

    @Override
    public final VenueResponse createFromParcel(Parcel parcel) {
      return new VenueResponse(parcel);
    }

    @Override
    public final VenueResponse[] newArray(int i) {
      return new VenueResponse[i];
    }


  };
}
