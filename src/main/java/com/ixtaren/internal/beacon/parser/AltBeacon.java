/*
 * Adds no fields to Beacon, so its parcel format and its equality rules are exactly Beacon's. The
 * CREATOR rebuilds instances as AltBeacon, so the subclass type survives a trip through a parcel.
 */
package com.ixtaren.internal.beacon.parser;

import android.os.Parcel;

/**
 * Class representing an alt beacon
 */
public class AltBeacon extends Beacon {

  public static final Creator<AltBeacon> CREATOR = new Creator() {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Delegates to Beacon's parcel constructor, which reads fields in the order
      // Beacon.writeToParcel writes them.
      return new AltBeacon(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
      return new AltBeacon[i];
    }

  };

  public AltBeacon() {
  }

  public AltBeacon(Parcel parcel) {
    super(parcel);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
  }

}
