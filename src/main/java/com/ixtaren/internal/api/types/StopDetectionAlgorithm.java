/*
 * Maps stop-detection algorithms to the string names used in JSON and in toString, and moves them
 * through Android parcels. Gson uses the SerializedName values, and fromString turns such a name
 * back into a constant. Parcels carry the Java constant name (EMA or MALL_MODE_EMA) rather than
 * the string name, so parceling and JSON use two different spellings of the same value.
 */
package com.ixtaren.internal.api.types;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The algorithm used for stop detection
 */
@SuppressLint("ParcelCreator")
public enum StopDetectionAlgorithm implements Parcelable {

    /**
     * Exponential Moving Average
     */
    @SerializedName("clientEma") EMA("clientEma"),

    /**
     * EMA version used for mall mode
     */
    @SerializedName("clientEmaMallMode") MALL_MODE_EMA("clientEmaMallMode");

    private static final String EMA_STR = "clientEma";

    private static final String MALL_MODE_EMA_STR = "clientEmaMallMode";

    /**
     * Parcelable creator
     */
    public static final Parcelable.Creator<StopDetectionAlgorithm> CREATOR =
            new StopDetectionAlgorithmCreator();
    /**
     * Companion instance; it holds no members
     */
    public static final StopDetectionAlgorithmCompanion Companion =
            new StopDetectionAlgorithmCompanion();
    /**
     * String version of this enum value (e.g. [StopDetectionAlgorithm.MALL_MODE_EMA]
     * toStringName is [MALL_MODE_EMA_STR]
     */
    private final String toStringName;

    /**
     * Stores the name that toString returns, which matches the constant's SerializedName value.
     */
    StopDetectionAlgorithm(String toString) {
        this.toStringName = toString;
    }

    /**
     * Returns [MALL_MODE_EMA] for [MALL_MODE_EMA_STR] and [EMA] for any other String.
     */
    public final static StopDetectionAlgorithm fromString(String string) {
        // Only an exact match of "clientEmaMallMode" selects MALL_MODE_EMA; null, "clientEma", and
        // any other text all fall back to EMA.
        return Intrinsics.areEqual(string, StopDetectionAlgorithm.MALL_MODE_EMA_STR)
            ? StopDetectionAlgorithm.MALL_MODE_EMA
            : StopDetectionAlgorithm.EMA;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.toStringName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes name(), not toString, so createFromParcel's valueOf can find the constant again.
        out.writeString(this.name());
    }

    public static final class StopDetectionAlgorithmCompanion {
    }

    public static final class StopDetectionAlgorithmCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf needs the constant name as written by writeToParcel; passing the "clientEma"
            // form would not match any constant.
            return StopDetectionAlgorithm.valueOf(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new StopDetectionAlgorithm[size];
        }
    }
}
