/*
 * Holds a group of users and a hasLiked flag. writeToParcel writes the group and then an int flag.
 * The private Parcel constructor, reached only through CREATOR, reads them in the same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Likes implements ParcelableModel, Parcelable {

	public Group<User> users;

	public boolean hasLiked;

	public Likes() {
	}

	private Likes(Parcel in) {
		users = in.readParcelable(Likes.class.getClassLoader());
		// Only 1 reads as true; writeToParcel writes 1 or 0.
		hasLiked = in.readInt() == 1;
	}

	public static final Parcelable.Creator<Likes> CREATOR = new Parcelable.Creator<Likes>() {
		@Override
		public Likes createFromParcel(Parcel in) {
			return new Likes(in);
		}

		@Override
		public Likes[] newArray(int size) {
			return new Likes[size];
		}
	};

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
