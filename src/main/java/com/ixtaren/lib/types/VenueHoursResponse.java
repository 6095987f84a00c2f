/*
 * Opening-hours data as nested parcelable types. A response holds two Timeframes (hours and
 * popular hours), each Timeframes holds a list of Timeframe, and each Timeframe holds day numbers
 * and a list of Interval start and end strings. Every level writes its fields and reads them back
 * in the same order, handing nested lists to the child type's CREATOR. A change to one level's
 * write order must be matched in that level's Parcel constructor, or every later field is misread.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class VenueHoursResponse implements ParcelableModel, Parcelable {
  public static class Interval implements ParcelableModel, Parcelable {

    /**
     * Kept as a string exactly as parcelled. Nothing here parses it into a time.
     */
    public String start;

    public String end;

    public Interval(Parcel parcel) {
      start = parcel.readString();
      end = parcel.readString();
    }

    /**
     * Writes start then end, the order the Parcel constructor reads them.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(start);
      parcel.writeString(end);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    public static final android.os.Parcelable.Creator<Interval> CREATOR = new android.os.Parcelable.Creator<Interval>() {

      @Override
      public final Interval createFromParcel(Parcel parcel) {
        return new Interval(parcel);
      }

      @Override
      public final Interval[] newArray(int i) {
        return new Interval[i];
      }


    };

    static {
      // The formatter is created during class initialisation but not kept
      new SimpleDateFormat("HHmm", Locale.getDefault());
    }
  }


  public static class Timeframe implements ParcelableModel, Parcelable {

    public int[] days;
    /**
     * Raw list read with Interval.CREATOR, so it must hold Interval items to be written back
     * correctly.
     */
    public ArrayList intervals;

    public Timeframe(Parcel parcel) {
      // A null days array written by writeIntArray comes back as null rather than empty.
      days = parcel.createIntArray();
      // createTypedArrayList builds a new list, or returns null when a null list was written.
      intervals = parcel.createTypedArrayList(Interval.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeIntArray(days);
      parcel.writeTypedList(intervals);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    public static final android.os.Parcelable.Creator<Timeframe> CREATOR = new android.os.Parcelable.Creator<Timeframe>() {

      @Override
      public final Timeframe createFromParcel(Parcel parcel) {
        return new Timeframe(parcel);
      }

      @Override
      public final Timeframe[] newArray(int i) {
        return new Timeframe[i];
      }


    };
  }


  public static class Timeframes implements ParcelableModel, Parcelable {

    public ArrayList timeframes;

    /**
     * Leaves timeframes null. Parcelling such an instance writes a null list, which reads back as
     * null.
     */
    public Timeframes() {
    }

    public Timeframes(Parcel parcel) {
      // Each element is rebuilt through Timeframe.CREATOR, which in turn reads its intervals
      // through Interval.CREATOR.
      timeframes = parcel.createTypedArrayList(Timeframe.CREATOR);
    }

    @Override
    public final int describeContents() {
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeTypedList(timeframes);
    }

    public static final android.os.Parcelable.Creator<Timeframes> CREATOR = new android.os.Parcelable.Creator<Timeframes>() {

      @Override
      public final Timeframes createFromParcel(Parcel parcel) {
        return new Timeframes(parcel);
      }

      @Override
      public final Timeframes[] newArray(int i) {
        return new Timeframes[i];
      }


    };
  }


  /**
   * Regular hours. May be null, since writeParcelable accepts null and readParcelable returns it.
   */
  public Timeframes hours;

  /**
   * Same Timeframes shape as hours, kept as a separate field.
   */
  public Timeframes popularHours;

  public VenueHoursResponse() {
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // hours is written before popularHours. Swapping this order without changing the constructor
    // would load each field with the other's data.
    parcel.writeParcelable(hours, i);
    parcel.writeParcelable(popularHours, i);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final android.os.Parcelable.Creator<VenueHoursResponse> CREATOR = new android.os.Parcelable.Creator<VenueHoursResponse>() {

    @Override
    public final VenueHoursResponse createFromParcel(Parcel parcel) {
      return new VenueHoursResponse(parcel);
    }

    @Override
    public final VenueHoursResponse[] newArray(int i) {
      return new VenueHoursResponse[i];
    }


  };

  public VenueHoursResponse(Parcel parcel) {
    // Both reads use Timeframes' class loader so readParcelable can locate its CREATOR.
    hours = (Timeframes)parcel.readParcelable(Timeframes.class.getClassLoader());
    popularHours = (Timeframes)parcel.readParcelable(Timeframes.class.getClassLoader());
  }
}
