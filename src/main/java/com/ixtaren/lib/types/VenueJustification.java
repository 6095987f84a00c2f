/*
 * A justification built on TextEntitiesAndIcon. It appends a target, an item group, a type, a
 * highlighted flag and a title after whatever the superclass parcels, and reads them back in the
 * same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueJustification extends TextEntitiesAndIcon {
  public VenueJustification(Parcel parcel) {
    // The superclass part must be read first, because writeToParcel calls super.writeToParcel
    // before writing its own fields.
    super(parcel);
    target = (Target)parcel.readParcelable(Target.class.getClassLoader());
    items = (Group)parcel.readParcelable(Group.class.getClassLoader());
    type = parcel.readString();
    boolean flag;
    // Only 1 reads as true. Any other int, including values writeToParcel never produces, reads as
    // false.
    if (parcel.readInt() == 1)
      flag = true;
    else
      flag = false;
    highlighted = flag;
    title = parcel.readString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeParcelable(target, i);
    parcel.writeParcelable(items, i);
    parcel.writeString(type);
    int j;
    // Encodes the flag as 1 or 0, which the constructor maps back through its test for 1.
    if (highlighted)
      j = 1;
    else
      j = 0;
    parcel.writeInt(j);
    parcel.writeString(title);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<VenueJustification> CREATOR = new Parcelable.Creator<VenueJustification>() {

    @Override
    public final VenueJustification createFromParcel(Parcel parcel) {
      return new VenueJustification(parcel);
    }

    @Override
    public final VenueJustification[] newArray(int i) {
      return new VenueJustification[i];
    }


  };
  public Target target;
  public Group<Object> items;
  public String type;
  public boolean highlighted;
  public String title;

}
