/*
 * Defines one filter section of explore as a group type, its refinements and a title. The
 * SerializedName annotations map JSON strings to the enum constants for Gson. Parceling writes the
 * enum through EnumParcelHelper, then the typed refinement list, then the title.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelhelpers.EnumParcelHelper;
import com.google.gson.annotations.SerializedName;

public class BrowseExploreFilterSection implements ParcelableModel, Parcelable {
  public FilterGroupType groupType;
  public ArrayList<BrowseExploreRefinement> refinements;
  public String title;

  /**
   * The JSON values are personalizations, goodFor and features, and Gson leaves groupType null for
   * any other string.
   */
  public static enum FilterGroupType {
    @SerializedName("personalizations") PERSONALIZATIONS,
    @SerializedName("goodFor") GOOD_FOR,
    @SerializedName("features") FEATURES;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The enum is written first and read first, so writeEnum and readEnum have to agree on the
    // format.
    EnumParcelHelper.writeEnum(dest, this.groupType);
    dest.writeTypedList(this.refinements);
    dest.writeString(this.title);
  }

  public BrowseExploreFilterSection(Parcel in) {
    this.groupType = EnumParcelHelper.readEnum(FilterGroupType.class, in);
    this.refinements = in.createTypedArrayList(BrowseExploreRefinement.CREATOR);
    this.title = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<BrowseExploreFilterSection> CREATOR = new Creator<BrowseExploreFilterSection>() {
    @Override
    public final BrowseExploreFilterSection createFromParcel(Parcel source) {
      return new BrowseExploreFilterSection(source);
    }

    @Override
    public final BrowseExploreFilterSection[] newArray(int size) {
      return new BrowseExploreFilterSection[size];
    }
  };
}
