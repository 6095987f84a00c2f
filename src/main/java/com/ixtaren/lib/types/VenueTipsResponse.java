/*
 * A tips response holding an attribution logo, a typed group of tips and an untyped group of
 * extras, parcelled as three nested Parcelables in a fixed order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueTipsResponse implements ParcelableModel, Parcelable {
  public AttributionLogo logo;
  public Group<Tip> tips;
  public Group<Object> extras;

  public VenueTipsResponse(Parcel parcel) {
    // Logo, tips, extras is the order writeToParcel uses. Each null written reads back as null.
    logo = (AttributionLogo)parcel.readParcelable(AttributionLogo.class.getClassLoader());
    // Raw Group cast. The element type is not checked when reading.
    tips = (Group)parcel.readParcelable(Group.class.getClassLoader());
    extras = (Group)parcel.readParcelable(Group.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(logo, i);
    parcel.writeParcelable(tips, i);
    parcel.writeParcelable(extras, i);
  }

  /**
   * Leaves all three fields null. Parcelling such an instance writes three nulls, which read back
   * as null.
   */
  public VenueTipsResponse() {

  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueTipsResponse> CREATOR = new android.os.Parcelable.Creator<VenueTipsResponse>() {

    @Override
    public final VenueTipsResponse createFromParcel(Parcel parcel) {
      return new VenueTipsResponse(parcel);
    }

    @Override
    public final VenueTipsResponse[] newArray(int i) {
      return new VenueTipsResponse[i];
    }


  };
}
