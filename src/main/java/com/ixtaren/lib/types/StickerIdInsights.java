package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Pairs a sticker id with its insights and an unlocked count.
 */
public class StickerIdInsights implements Parcelable, FoursquareObject {
	
	public static final class Insights implements FoursquareObject {
		public VenueStatsInsight venueStats;
		public ArrayList<AbsInsight> items;
	}
	
	/**
	 * The id of the sticker, may be null if something has been rewarded without a sticker involved
	 */
	public String stickerId;
	public Insights insights;
	/**
	 * The count of how many items are in this sticker set this user has unlocked
	 */
	public int count;

	/**
	 * The insights object is always created when reading, even if it was absent on the write side.
	 * Items are read before venueStats, matching the write order.
	 */
	public StickerIdInsights(Parcel in) {
		stickerId = in.readString();
		insights = new Insights();
		insights.items = in.readArrayList(AbsInsight.class.getClassLoader());
		insights.venueStats = in.readParcelable(Insight.class.getClassLoader());
		count = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stickerId);
		// When insights is null, null items and venueStats are written in its place.
		if (insights != null) {
			dest.writeList(insights.items);
			dest.writeParcelable(insights.venueStats, flags);
		} else {
			dest.writeList(null);
			dest.writeParcelable(null, flags);
		}
		dest.writeInt(count);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<StickerIdInsights> CREATOR = new Creator<StickerIdInsights>() {
		@Override
		public StickerIdInsights createFromParcel(Parcel in) {
			return new StickerIdInsights(in);
		}

		@Override
		public StickerIdInsights[] newArray(int size) {
			return new StickerIdInsights[size];
		}
	};
}
