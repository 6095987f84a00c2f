/*
 * A per-venue sticker record: a string id and a list of StickerIdWithBonus entries, each holding a
 * sticker id, a name, an int bonus count and a long bonus point total. Both levels parcel their
 * fields in a fixed order that their constructors repeat. VenueSearch uses id as the key when it
 * rebuilds its sticker map from a parcel.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VenueStickerIds implements ParcelableModel, Parcelable {

  public VenueStickerIds() {}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    // The bonuses are written as a typed list after id. The constructor rebuilds them through
    // StickerIdWithBonus.CREATOR.
    parcel.writeTypedList(bonuses);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueStickerIds> CREATOR = new android.os.Parcelable.Creator<VenueStickerIds>() {

    @Override
    public final VenueStickerIds createFromParcel(Parcel parcel) {
      return new VenueStickerIds(parcel);
    }

    @Override
    public final VenueStickerIds[] newArray(int i) {
      return new VenueStickerIds[i];
    }


  };
  /**
   * This id becomes the map key in VenueSearch after a parcel round trip, whatever key the map
   * held before.
   */
  public String id;
  public ArrayList<StickerIdWithBonus> bonuses;

  public VenueStickerIds(Parcel parcel) {
    id = parcel.readString();
    // Returns null when a null list was written, otherwise a new list in write order.
    bonuses = parcel.createTypedArrayList(StickerIdWithBonus.CREATOR);
  }

  public static class StickerIdWithBonus implements ParcelableModel, Parcelable {

    public StickerIdWithBonus(Parcel parcel) {
      stickerId = parcel.readString();
      name = parcel.readString();
      bonusCount = parcel.readInt();
      // bonusPoints is a long on both sides. Reading it as an int would leave four bytes behind
      // and misalign any data that follows in the same parcel.
      bonusPoints = parcel.readLong();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(stickerId);
      parcel.writeString(name);
      parcel.writeInt(bonusCount);
      // Order stickerId, name, bonusCount, bonusPoints must match the constructor.
      parcel.writeLong(bonusPoints);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    public static final android.os.Parcelable.Creator<StickerIdWithBonus> CREATOR = new android.os.Parcelable.Creator<StickerIdWithBonus>() {

      @Override
      public final StickerIdWithBonus createFromParcel(Parcel parcel) {
        return new StickerIdWithBonus(parcel);
      }

      @Override
      public final StickerIdWithBonus[] newArray(int i) {
        return new StickerIdWithBonus[i];
      }


    };
    public String stickerId;
    public String name;
    public int bonusCount;
    public long bonusPoints;


  }


}
