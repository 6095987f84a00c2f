/*
 * Wraps a single int page type, parcelled as one int written and read back.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenuePageConfig implements ParcelableModel, Parcelable {
  public int pageType;

  public VenuePageConfig(Parcel parcel) {
    // The whole parcel payload is this one int, so this read is the inverse of writeInt in
    // writeToParcel.
    pageType = parcel.readInt();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(pageType);
  }

  public static final android.os.Parcelable.Creator<VenuePageConfig> CREATOR = new android.os.Parcelable.Creator<VenuePageConfig>() {

    @Override
    public final VenuePageConfig createFromParcel(Parcel parcel) {
      return new VenuePageConfig(parcel);
    }

    @Override
    public final VenuePageConfig[] newArray(int i) {
      return new VenuePageConfig[i];
    }


  };
}
