/*
 * Holds one picked entry with an optional type, photo, justification list, TipList and a map of
 * string lists, and parcels it. Each nullable collection and the nested list are preceded by a 0
 * or 1 presence int. The creator reads that flag in the same order and decides whether to read
 * further data or return null. Type and photo instead rely on writeString and writeParcelable to
 * handle null themselves.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class TopPickItem(
    val type: String?,
    val photo: Photo?,
    val justifications: ArrayList<VenueJustification>?,
    val list: TipList?,
    val additionalParams: Map<String, List<String>>?) : ParcelableModel, Parcelable {

  /**
   * The no-argument constructor leaves every field null.
   */
  constructor() : this(null, null, null, null, null)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(type)
      writeParcelable(photo, flags)
      // Justifications are written as a flag, a count, then each item via writeParcelable; for
      // example, two items give 1, 2, item, item.
      if (justifications == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(justifications.size)
        justifications.forEach { writeParcelable(it, flags) }
      }
      if (list == null) writeInt(0)
      else {
        writeInt(1)
        // The TipList is written inline, so the reader calls TipList.CREATOR directly after
        // checking the flag.
        list.writeToParcel(out, flags)
      }
      if (additionalParams == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(additionalParams.size)
        // Each map entry becomes a key string followed by its string list. The reader rebuilds the
        // pairs in that order into a LinkedHashMap, which keeps the written entry order.
        additionalParams.entries.forEach {
          writeString(it.key)
          writeStringList(it.value)
        }
      }
    }
  }

  class TopPickItemCreator : Parcelable.Creator<TopPickItem> {
    override fun createFromParcel(parcel: Parcel): TopPickItem {
      return TopPickItem(
          parcel.readString(),
          parcel.readParcelable(TopPickItem::class.java.classLoader),
          parcel.run {
            if (readInt() == 0) {
              null
            } else {
              val size = readInt()
              val out = ArrayList<VenueJustification>(size)
              (0 until size).forEach { out.add(parcel.readParcelable(TopPickItem::class.java.classLoader)) }
              out
            }
          },
          if (parcel.readInt() == 0) null else TipList.CREATOR.createFromParcel(parcel),
          parcel.run {
            if (readInt() == 0) {
              null
            } else {
              val size = readInt()
              val out = LinkedHashMap<String, List<String>>(size)
              (0 until size).forEach {
                out.put(readString(), createStringArrayList())
              }
              out
            }
          })
    }

    override fun newArray(size: Int): Array<out TopPickItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TopPickItem> = TopPickItemCreator()
  }

}
