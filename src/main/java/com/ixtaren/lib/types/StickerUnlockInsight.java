/*
 * Adds to the AbsInsight fields either an unlocked sticker or advanced category progress. Both
 * fields are parcelled every time after the parent's data, so either one can be null on either
 * side of the parcel.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerUnlockInsight extends AbsInsight {

	/**
	 * In the case of a real sticker being unlocked
	 */
	public Sticker sticker;
	/**
	 * In the case of the CategoryStickerProgress
	 * being advanced from an unlock
	 */
	public CategoryStickerProgress categoryProgress;

	public StickerUnlockInsight() {
	}

	public StickerUnlockInsight(Parcel in) {
		// The parent's fields come first, then sticker, then categoryProgress, matching
		// writeToParcel exactly.
		super(in);
		sticker = in.readParcelable(Sticker.class.getClassLoader());
		categoryProgress = in.readParcelable(CategoryStickerProgress.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeParcelable(sticker, flags);
		dest.writeParcelable(categoryProgress, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StickerUnlockInsight> CREATOR = new Creator<StickerUnlockInsight>() {
		@Override
		public StickerUnlockInsight createFromParcel(Parcel in) {
			return new StickerUnlockInsight(in);
		}

		@Override
		public StickerUnlockInsight[] newArray(int size) {
			return new StickerUnlockInsight[size];
		}
	};
}
