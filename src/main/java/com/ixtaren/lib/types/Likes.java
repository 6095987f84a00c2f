package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The users who liked an item and whether the current user has liked it.
 */
public class Likes implements ParcelableModel, Parcelable {

	public Group<User> users;

	public boolean hasLiked;

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(users, flags);
		dest.writeInt(hasLiked? 1:0);
	}
}
