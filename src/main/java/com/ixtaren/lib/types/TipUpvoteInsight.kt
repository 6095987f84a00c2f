/*
 * Pairs a Tip with an upvote flag as an AbsInsight subclass. The tip is parcelled through
 * writeParcelable and the flag as 1 or 0, and the creator reads them back in that order.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

class TipUpvoteInsight(val tip: Tip, val isUpvoted: Boolean) : AbsInsight() {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeParcelable(tip, flags)
      writeInt(if (isUpvoted) 1 else 0)
    }
  }

  class TipUpvoteInsightCreator : Parcelable.Creator<TipUpvoteInsight> {
    override fun createFromParcel(parcel: Parcel): TipUpvoteInsight {
      return TipUpvoteInsight(parcel.readParcelable(TipUpvoteInsight::class.java.classLoader),
          parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<out TipUpvoteInsight?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TipUpvoteInsight> = TipUpvoteInsightCreator()
  }
}
