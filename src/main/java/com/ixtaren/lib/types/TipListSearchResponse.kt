/*
 * Models a search result made of titled sections, each holding a list of TipList entries, and
 * parcels the whole tree. The outer writer emits a presence flag for the section list, then its
 * size, then each section inline. Each section writes its title through writeParcelable, then a
 * count, then each TipList inline. The creators read the same layout back by calling the nested
 * CREATORs directly, so no class names are stored for sections or lists.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class TipListSearchResponse(var sections: MutableList<TipListSearchSection>?) : ParcelableModel, Parcelable {

  /**
   * The no-argument constructor yields a response whose sections are null.
   */
  constructor() : this(null)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      // A leading 0 marks a null section list and a 1 marks a present one, so an empty list,
      // written as 1 then 0, stays distinct from null.
      if (sections == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(sections!!.size)
        sections!!.forEach { it.writeToParcel(out, flags) }
      }
    }
  }

  class TipListSearchResponseCreator : Parcelable.Creator<TipListSearchResponse> {
    override fun createFromParcel(parcel: Parcel): TipListSearchResponse {
      return TipListSearchResponse(
          parcel.run {
            // Reads the flag written above. For example, flag 1 followed by size 2 means two
            // sections are read back to back.
            if (readInt() == 0) null
            else {
              val size = readInt()
              val out = ArrayList<TipListSearchSection>(size)
              (0 until size).forEach { out.add(TipListSearchSection.CREATOR.createFromParcel(parcel)) }
              out
            }
          })
    }

    override fun newArray(size: Int): Array<out TipListSearchResponse?> {
      return arrayOfNulls(size)
    }
  }

  data class TipListSearchSection(var title: TextEntities, var lists: MutableList<TipList>)
    : ParcelableModel, Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.apply {
        writeParcelable(title, flags)
        writeInt(lists.size)
        // Lists are written inline with no null marker, so the reader depends entirely on the
        // count written just before them.
        lists.forEach { it.writeToParcel(out, flags) }
      }
    }

    class TipListSearchSectionCreator : Parcelable.Creator<TipListSearchSection> {
      override fun createFromParcel(parcel: Parcel): TipListSearchSection {
        return TipListSearchSection(
            parcel.readParcelable(TipListSearchSection::class.java.classLoader),
            parcel.run {
              // Reads the count, then that many TipList records, matching the section's
              // writeToParcel.
              val size = readInt()
              val out = ArrayList<TipList>(size)
              (0 until size).forEach { out.add(TipList.CREATOR.createFromParcel(parcel)) }
              out
            })
      }

      override fun newArray(size: Int): Array<out TipListSearchSection?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TipListSearchSection> = TipListSearchSectionCreator()
    }

  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TipListSearchResponse> = TipListSearchResponseCreator()
  }
}
