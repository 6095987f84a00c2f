/*
 * Adds a sticker and a count of its available unlock hints to the AbsInsight fields. It parcels
 * the sticker as a nested Parcelable and then the count as an int, after the parent's data.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerUnlockHintInsight extends AbsInsight {

	/**
	 * Sticker that has unlock hint available
	 */
	public Sticker sticker;
	/**
	 * How many unlock hint items are available
	 */
	public int hintCount;

	public StickerUnlockHintInsight() {
	}

	public StickerUnlockHintInsight(Parcel in) {
		// The read order must mirror writeToParcel: parent data, then sticker, then hintCount. The
		// sticker may be read back as null.
		super(in);
		sticker = in.readParcelable(Sticker.class.getClassLoader());
		hintCount = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeParcelable(sticker, flags);
		dest.writeInt(hintCount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<StickerUnlockHintInsight> CREATOR = new Parcelable.Creator<StickerUnlockHintInsight>() {
		@Override
		public StickerUnlockHintInsight createFromParcel(Parcel in) {
			return new StickerUnlockHintInsight(in);
		}

		@Override
		public StickerUnlockHintInsight[] newArray(int size) {
			return new StickerUnlockHintInsight[size];
		}
	};
}
