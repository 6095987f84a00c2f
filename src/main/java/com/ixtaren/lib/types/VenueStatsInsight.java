/*
 * A stats insight that adds verification, rank, visit counts, a summary, a label, a user and a
 * second text block to what AbsInsight parcels. The parcel order differs from the field
 * declaration order. The constructor follows the write order, not the declarations.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class VenueStatsInsight extends AbsInsight {

  public VenueStatsInsight() {}

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    // The boolean goes as a byte, 1 or 0, and the constructor treats any nonzero byte as true.
    parcel.writeByte(verified ? (byte)1 : 0);
    // From here on the order is rankChange, summary, visitCount, uniqueVisitors, rank,
    // previousRank, user, label, description2. The constructor must read in exactly this sequence.
    parcel.writeParcelable(rankChange, i);
    parcel.writeString(summary);
    parcel.writeInt(visitCount);
    parcel.writeInt(uniqueVisitors);
    // rank and previousRank are two adjacent ints, so swapping them on one side only would go
    // unnoticed by the parcel and just exchange the values.
    parcel.writeInt(rank);
    parcel.writeInt(previousRank);
    parcel.writeParcelable(user, i);
    parcel.writeString(label);
    parcel.writeParcelable(description2, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<VenueStatsInsight> CREATOR = new Parcelable.Creator<VenueStatsInsight>() {

    @Override
    public final VenueStatsInsight createFromParcel(Parcel parcel) {
      return new VenueStatsInsight(parcel);
    }

    @Override
    public final VenueStatsInsight[] newArray(int i) {
      return new VenueStatsInsight[i];
    }


  };

  public boolean verified;
  public int visitCount;
  public int uniqueVisitors;
  public int rank;
  public int previousRank;
  public String label;
  public TextEntities description2;
  public RankChange rankChange;
  public String summary;
  public User user;

  public VenueStatsInsight(Parcel parcel) {
    // The base fields are read first to mirror super.writeToParcel being called first.
    super(parcel);
    boolean flag;
    if (parcel.readByte() != 0)
      flag = true;
    else
      flag = false;
    verified = flag;
    rankChange = (RankChange)parcel.readParcelable(RankChange.class.getClassLoader());
    summary = parcel.readString();
    visitCount = parcel.readInt();
    uniqueVisitors = parcel.readInt();
    rank = parcel.readInt();
    previousRank = parcel.readInt();
    user = (User)parcel.readParcelable(User.class.getClassLoader());
    label = parcel.readString();
    // The last read. Any field appended to writeToParcel must be read after this one.
    description2 = (TextEntities)parcel.readParcelable(TextEntities.class.getClassLoader());
  }
}
