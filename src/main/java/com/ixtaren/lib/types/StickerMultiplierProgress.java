/*
 * Holds a multiplier's progress as two ints, current and max, and carries them through an Android
 * Parcel; the constructor reads them in the order writeToParcel writes them, current first.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerMultiplierProgress implements FoursquareObject, Parcelable {
	
	/**
	 * The current number of points awarded multipliers
	 */
	public int current;
	/**
	 * The maximum value for the multiplier
	 */
	public int max;

	public StickerMultiplierProgress() {
	}

	/**
	 * Both fields are ints, so swapping these two reads would not fail but would silently exchange
	 * current and max.
	 */
	public StickerMultiplierProgress(Parcel in) {
		current = in.readInt();
		max = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(current);
		dest.writeInt(max);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StickerMultiplierProgress> CREATOR = new Creator<StickerMultiplierProgress>() {
		@Override
		public StickerMultiplierProgress createFromParcel(Parcel in) {
			return new StickerMultiplierProgress(in);
		}

		@Override
		public StickerMultiplierProgress[] newArray(int size) {
			return new StickerMultiplierProgress[size];
		}
	};
}
