/*
 * Holds a pair of distance and time thresholds for one user state, read from JSON by Gson and sent
 * between Android components as a Parcelable. Equality and hashing both compare the two doubles by
 * bit pattern, so the two stay consistent for use as map keys. A parcel holds just the two
 * doubles, distance first, and the creator reads them back in that same order.
 */
package com.ixtaren.internal.api.types;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Distance and time thresholds of a user state.
 */
@SuppressLint("ParcelCreator")
public final class UserStateConfig implements Parcelable {

    public static final Parcelable.Creator<UserStateConfig> CREATOR = new UserStateConfigCreator();

    /**
     * Distance threshold of this user state.
     */
    @SerializedName("distanceThreshold")
    public double distanceThreshold;

    /**
     * Time threshold of this user state.
     */
    @SerializedName("timeThreshold")
    public double timeThreshold;

    public UserStateConfig(
            double distanceThreshold, double timeThreshold) {
        this.distanceThreshold = distanceThreshold;
        this.timeThreshold = timeThreshold;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UserStateConfig(distanceThreshold=").append(distanceThreshold)
                .append(", timeThreshold=").append(timeThreshold).append(')').toString();
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserStateConfig)) return false;
        UserStateConfig that = (UserStateConfig) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (Double.compare(distanceThreshold, that.distanceThreshold) != 0) return false;
        if (Double.compare(timeThreshold, that.timeThreshold) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode hashes the same bits that Double.compare compares, so equal objects
        // always get equal hashes.
        int __result = Double.hashCode(distanceThreshold);
        __result = 31 * __result + Double.hashCode(timeThreshold);
        return __result;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here is the whole parcel format: distance, then time, with no tag or version.
        out.writeDouble(this.distanceThreshold);
        out.writeDouble(this.timeThreshold);
    }

    public static final class UserStateConfigCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readDouble fills
            // distanceThreshold and the second fills timeThreshold, matching the write order.
            return new UserStateConfig(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserStateConfig[size];
        }
    }
}
