/*
 * A justification response holding a text string and a Group of items, parcelled as the string
 * followed by the group.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueDetailJustificationsResponse implements ParcelableModel, Parcelable {

  public String text;
  /**
   * Untyped group. Whatever it holds is parcelled by Group itself.
   */
  public Group<Object> items;

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(text);
    // The text-then-items order must match the Parcel constructor.
    parcel.writeParcelable(items, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueDetailJustificationsResponse> CREATOR = new android.os.Parcelable.Creator<VenueDetailJustificationsResponse>() {

    @Override
    public final VenueDetailJustificationsResponse createFromParcel(Parcel parcel) {
      return new VenueDetailJustificationsResponse(parcel);
    }

    @Override
    public final VenueDetailJustificationsResponse[] newArray(int i) {
      return new VenueDetailJustificationsResponse[i];
    }


  };

  public VenueDetailJustificationsResponse(Parcel parcel) {
    text = parcel.readString();
    // Raw Group cast. A null group written here reads back as null.
    items = (Group)parcel.readParcelable(Group.class.getClassLoader());
  }
}
