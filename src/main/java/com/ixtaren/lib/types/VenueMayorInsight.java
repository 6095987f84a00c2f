/*
 * An insight that adds a mayor User to the fields AbsInsight parcels. The mayor is written after
 * the base data and read back after the superclass constructor.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueMayorInsight extends AbsInsight {

  public VenueMayorInsight() {}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The base fields go first. The Parcel constructor relies on this by calling super(parcel)
    // before reading mayor.
    super.writeToParcel(parcel, i);
    parcel.writeParcelable(mayor, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<VenueMayorInsight> CREATOR = new Parcelable.Creator<VenueMayorInsight>() {

    @Override
    public final VenueMayorInsight createFromParcel(Parcel parcel) {
      return new VenueMayorInsight(parcel);
    }

    @Override
    public final VenueMayorInsight[] newArray(int i) {
      return new VenueMayorInsight[i];
    }


  };
  public User mayor;

  public VenueMayorInsight(Parcel parcel) {
    super(parcel);
    // A null mayor written by writeParcelable reads back as null.
    mayor = (User)parcel.readParcelable(User.class.getClassLoader());
  }
}
