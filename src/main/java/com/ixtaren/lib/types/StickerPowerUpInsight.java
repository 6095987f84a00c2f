/*
 * Adds a power-up image, an optional name and a level to the AbsInsight fields. writeToParcel puts
 * them after the parent's data in the order photo2, powerUpName, powerUpLevel, and the parcel
 * constructor reads them back the same way.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerPowerUpInsight extends AbsInsight {

	/**
	 * Image of the power up item
	 */
	public Photo photo2;
	/**
	 * Optional name of the power up
	 */
	public String powerUpName;
	public int powerUpLevel;

	public StickerPowerUpInsight() {
	}

	public StickerPowerUpInsight(Parcel in) {
		// Parent fields are read first to match writeToParcel, and any change to the read order
		// misaligns every value read after it.
		super(in);
		photo2 = in.readParcelable(Photo.class.getClassLoader());
		powerUpName = in.readString();
		powerUpLevel = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeParcelable(photo2, flags);
		dest.writeString(powerUpName);
		dest.writeInt(powerUpLevel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StickerPowerUpInsight> CREATOR = new Creator<StickerPowerUpInsight>() {
		@Override
		public StickerPowerUpInsight createFromParcel(Parcel in) {
			return new StickerPowerUpInsight(in);
		}

		@Override
		public StickerPowerUpInsight[] newArray(int size) {
			return new StickerPowerUpInsight[size];
		}
	};
}
