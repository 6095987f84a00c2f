package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress toward a trackable sticker bonus. It is parcelled as current, label, target, count, in
 * that order.
 */
public class StickerBonusProgress implements FoursquareObject, Parcelable {
	
	/**
	 * The current number of bonus items the user has.
	 */
	public int current;
	/**
	 * The human readable label for the item
	 */
	public String label;
	/**
	 * The number of items necessary to 
	 * add the metadata to the checkin
	 */
	public int target;
	/**
	 * The number of bonus items necessary to 
	 * add the sticker to the checkin
	 */
	public int count;

	public StickerBonusProgress() {
	}

	/**
	 * Must read in the same order that writeToParcel writes: current, label, target, count.
	 */
	public StickerBonusProgress(Parcel in) {
		current = in.readInt();
		label = in.readString();
		target = in.readInt();
		count = in.readInt();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		StickerBonusProgress that = (StickerBonusProgress) o;

		if (current != that.current)
			return false;
		if (target != that.target)
			return false;
		if (count != that.count)
			return false;
		return label != null ? label.equals(that.label) : that.label == null;

	}

	/**
	 * Built from the same four fields that equals compares, so it stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		int result = current;
		result = 31 * result + (label != null ? label.hashCode() : 0);
		result = 31 * result + target;
		result = 31 * result + count;
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(current);
		dest.writeString(label);
		dest.writeInt(target);
		dest.writeInt(count);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<StickerBonusProgress> CREATOR = new Creator<StickerBonusProgress>() {
		@Override
		public StickerBonusProgress createFromParcel(Parcel in) {
			return new StickerBonusProgress(in);
		}

		@Override
		public StickerBonusProgress[] newArray(int size) {
			return new StickerBonusProgress[size];
		}
	};
}
