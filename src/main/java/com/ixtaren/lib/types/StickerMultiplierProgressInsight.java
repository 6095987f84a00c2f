/*
 * Adds a sticker and its multiplier progress to the AbsInsight fields. It parcels them as nested
 * Parcelables after the parent's data, sticker before progress. The parcel constructor must read
 * in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerMultiplierProgressInsight extends AbsInsight {
	
	/**
	 * Sticker will be show with multiplier progress
	 */
	public Sticker sticker;
	/**
	 * The multiplier progress
	 */
	public StickerMultiplierProgress progress;

	public StickerMultiplierProgressInsight() {
	}

	public StickerMultiplierProgressInsight(Parcel in) {
		// super(in) has to come first because the parent's fields are written ahead of this
		// class's, and either nested object may come back null, since writeParcelable also records
		// a null.
		super(in);
		sticker = in.readParcelable(Sticker.class.getClassLoader());
		progress = in.readParcelable(StickerMultiplierProgress.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeParcelable(sticker, flags);
		dest.writeParcelable(progress, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StickerMultiplierProgressInsight> CREATOR = new Creator<StickerMultiplierProgressInsight>() {
		@Override
		public StickerMultiplierProgressInsight createFromParcel(Parcel in) {
			return new StickerMultiplierProgressInsight(in);
		}

		@Override
		public StickerMultiplierProgressInsight[] newArray(int size) {
			return new StickerMultiplierProgressInsight[size];
		}
	};
}
