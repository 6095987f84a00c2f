/*
 * Wraps a single Target as an insight and parcels it as that one nested Parcelable.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable

class LeaveTipInsight : AbsInsight {
    val target: Target

    constructor(target: Target) {
        this.target = target
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(target, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LeaveTipInsight> {
            // Reads the Target back with this class's loader. The cast to Target throws if the
            // parcel held null, so target is never null here.
            override fun createFromParcel(source: Parcel) = LeaveTipInsight(
                    source.readParcelable<Target>(LeaveTipInsight::class.java.classLoader) as Target
            )

            override fun newArray(size: Int) = arrayOfNulls<LeaveTipInsight>(size)
        }
    }
}
