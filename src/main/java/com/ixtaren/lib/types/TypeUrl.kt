/*
 * Wraps a single url string and parcels it as one string, which TypeUrlCreator reads back and
 * CREATOR exposes to the framework.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

data class TypeUrl(val url: String): ParcelableModel, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(url)
    }
  }

  class TypeUrlCreator : Parcelable.Creator<TypeUrl> {
    override fun createFromParcel(parcel: Parcel): TypeUrl {
      // Reads back the only value that writeToParcel writes.
      return TypeUrl(parcel.readString())
    }

    override fun newArray(size: Int): Array<out TypeUrl?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TypeUrl> = TypeUrlCreator()
  }
}
