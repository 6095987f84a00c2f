package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import parcelhelpers.EnumParcelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker is a Gson-mapped model that can also be passed through a Parcel. Its constructor and
 * writeToParcel must read and write fields in exactly the same order.
 */
public class Sticker implements FoursquareObject, Parcelable {

	public static enum BonusType {
		@SerializedName("plus")
		PLUS("plus"),
		@SerializedName("multiplier")
		MULTI("multiplier");
		
		private final String displayName;
		BonusType(final String displayName) {
			this.displayName = displayName;
		}
		public String getDisplayName() {
			return this.displayName;
		}
		
		@Override
		public String toString() {
			return getDisplayName();
		}
	}
	
	public static enum BonusStatus {
		@SerializedName("owned")
		OWNED,
		@SerializedName("available")
		AVAILABLE,
		@SerializedName("locked")
		LOCKED;
	}
	
	/**
	 * A score bonus attached to a sticker. Its Parcel layout is type, quantity, value, status, the
	 * requirement lists, then progress.
	 */
	public static class Bonus implements FoursquareObject, Parcelable {
		/**
		 * How much this bonus affects the score from
		 * the checkin this sticker applies to
		 */
		public BonusType type;
		/**
		 * How much are we modifying the checkin score
		 * the sticker applies to. A plus of 1 means
		 * that this bonus will add 1 point to the 
		 * checkin score, a multi of 2 means that 
		 * this bonus will multiply the score by 2
		 */
		public int quantity;
		/**
		 * Where do we display this value, it will
		 * match up with an index in a requirement key
		 */
		public int value;
		/**
		 * What's the current status of this bonus
		 */
		public final BonusStatus status;
		/**
		 * A list of requirement lists. The whole field may be null, and null and empty are told
		 * apart in the Parcel.
		 */
		public final ArrayList<List<Requirement>> requirements;
		public final StickerBonusProgress progress;
		
		/**
		 * Reads fields in the same order writeToParcel writes them. Moving any read breaks every
		 * field after it.
		 */
		public Bonus(Parcel in) {
			type = EnumParcelHelper.readEnum(BonusType.class, in);
			quantity = in.readInt();
			value = in.readInt();
			status = EnumParcelHelper.readEnum(BonusStatus.class, in);
			
			// A size of -1 marks a null requirements field. A size of 0 gives an empty list, so
			// the two cases survive the round trip.
			int req_size = in.readInt();
			ArrayList<List<Requirement>> requirements = null;
			if (req_size >= 0) {
				requirements = new ArrayList<List<Requirement>>(req_size);
				// Each inner list is read as its own typed list, one for each entry counted by
				// req_size.
				for (int i=0; i<req_size;i++) {
					List<Requirement> j_tmp = in.createTypedArrayList(Requirement.CREATOR);
					requirements.add(j_tmp);
				}
			}
			this.requirements = requirements;
			
			progress = in.readParcelable(StickerBonusProgress.class.getClassLoader());
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			Bonus bonus = (Bonus) o;

			if (quantity != bonus.quantity)
				return false;
			if (value != bonus.value)
				return false;
			if (type != bonus.type)
				return false;
			if (status != bonus.status)
				return false;
			if (requirements != null ? !requirements.equals(bonus.requirements) : bonus.requirements != null)
				return false;
			return progress != null ? progress.equals(bonus.progress) : bonus.progress == null;

		}

		/**
		 * This hash uses the same fields as equals, so equal bonuses always hash alike. Each step
		 * multiplies by 31 and adds the next field's hash.
		 */
		@Override
		public int hashCode() {
			int result = type != null ? type.hashCode() : 0;
			result = 31 * result + quantity;
			result = 31 * result + value;
			result = 31 * result + (status != null ? status.hashCode() : 0);
			result = 31 * result + (requirements != null ? requirements.hashCode() : 0);
			result = 31 * result + (progress != null ? progress.hashCode() : 0);
			return result;
		}

		public static final Creator<Bonus> CREATOR = new Creator<Bonus>() {
			public Bonus createFromParcel(Parcel in) {
				return new Bonus(in);
			}

			public Bonus[] newArray(int size) {
				return new Bonus[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			EnumParcelHelper.writeEnum(dest,type);
			dest.writeInt(quantity);
			dest.writeInt(value);
			EnumParcelHelper.writeEnum(dest,status);
			// Writes -1 instead of a size when the field is null, which the Parcel constructor
			// turns back into null.
			int size = requirements != null ? requirements.size() : -1;
			dest.writeInt(size);
			if (requirements != null) {
				for (List<Requirement> rl : requirements) {
					dest.writeTypedList(rl);
				}
			}
			dest.writeParcelable(progress,flags);
		}
	}
	
	/**
	 * One named requirement for a bonus, together with whether the user has met it.
	 */
	public static class Requirement implements FoursquareObject, Parcelable {
		public String key;
		public boolean met;

		public Requirement(Parcel in) {
			key = in.readString();
			met = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(key);
			dest.writeInt(met ? 1 : 0);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<Requirement> CREATOR = new Creator<Requirement>() {
			public Requirement createFromParcel(Parcel in) {
				return new Requirement(in);
			}

			public Requirement[] newArray(int size) {
				return new Requirement[size];
			}
		};
	}

	/**
	 * Identifies a sticker group by prefix and number. toString joins them with a dash, so "abc"
	 * and 3 give "abc-3".
	 */
	public static class StickerGroup implements FoursquareObject, Parcelable {
		public String prefix;
		public int number;

		public StickerGroup() {
		}

		public StickerGroup(Parcel in) {
			prefix = in.readString();
			number = in.readInt();
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			StickerGroup that = (StickerGroup) o;

			if (number != that.number)
				return false;
			return prefix != null ? prefix.equals(that.prefix) : that.prefix == null;

		}

		@Override
		public int hashCode() {
			int result = prefix != null ? prefix.hashCode() : 0;
			result = 31 * result + number;
			return result;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(prefix);
			dest.writeInt(number);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString() {
			return prefix + "-" + number;
		}

		public static final Creator<StickerGroup> CREATOR = new Creator<StickerGroup>() {
			public StickerGroup createFromParcel(Parcel in) {
				return new StickerGroup(in);
			}

			public StickerGroup[] newArray(int size) {
				return new StickerGroup[size];
			}
		};
	}

	/**
	 * the unique id for the Sticker
	 */
	public String id;
	/**
	 * The human readable title of this sticker
	 */
	public String name;
	public String category;
	/**
	 * The image for this sticker
	 */
	public Photo photo;
	/**
	 * Owners are parcelled as a Group. The unchecked cast when reading assumes the Parcel held a
	 * Group of any element type.
	 */
	public Group<Object> owners;
	/**
	 * If true, the user owns this sticker
	 */
	public boolean owned;
	/**
	 * If true, the user can see and potentially unlock this sticker, but might not yet have met the
	 * requirements to do so.
	 */
	public boolean available;
	public StickerGroup group;
	/**
	 * A real URL that is an image
	 */
	public String imageUrl;
	/**
	 * short human readable summary of the sticker
	 */
	public String description;
	/**
	 * If true, you can potentially unlock this Sticker
	 * through a checkin. If false, it means it needs to be
	 * awarded from somewhere else
	 */
	public boolean unlockable;
	/**
	 * A human readable hint as to what checkin would get a sticker
	 */
	public String unlockHint;
	/**
	 * Some text show to a user once they have unlocked a sticker
	 */
	public String unlockText;
	/**
	 * An optional summary of the sticker
	 */
	public String subtitle;
	public ArrayList<Bonus> bonuses;
	/**
	 * When the user first acquired a sticker
	 */
	public long timestamp;
	/**
	 * How the sticker should be sorted in the group
	 */
	public int sortIndex;
	/**
	 * The primary color for this sticker, in hex format (e.g. #FF05AA)
	 */
	public String colorHex;
	/**
	 * If a trackable bonus for a Sticker is in play, it will show progress here.
	 */
	@SerializedName("progress")
	public StickerBonusProgress bonusProgress;
	
	/**
	 * The no-argument constructor lets Gson build the object before it sets the fields.
	 */
	public Sticker() {
	}

	/**
	 * The read order must stay exactly in step with writeToParcel. Note that category and colorHex
	 * come near the end, not in the order the fields are declared.
	 */
	public Sticker(Parcel in) {
		id = in.readString();
		name = in.readString();
		photo = in.readParcelable(Photo.class.getClassLoader());
		//noinspection unchecked
		owners = (Group<Object>) in.readParcelable(Group.class.getClassLoader());
		// Booleans are stored as the int 1 or 0, so any value other than 1 reads as false.
		owned = in.readInt() == 1;
		available = in.readInt() == 1;
		group = in.readParcelable(StickerGroup.class.getClassLoader());
		imageUrl = in.readString();
		description = in.readString();
		unlockable = in.readInt() == 1;
		unlockHint = in.readString();
		unlockText = in.readString();
		subtitle = in.readString();
		// The bonuses list is written with writeTypedList and read back with Bonus.CREATOR.
		bonuses = in.createTypedArrayList(Bonus.CREATOR);
		timestamp = in.readLong();
		sortIndex = in.readInt();
		category = in.readString();
		colorHex = in.readString();
		bonusProgress = in.readParcelable(StickerBonusProgress.class.getClassLoader());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Sticker sticker = (Sticker) o;

		if (owned != sticker.owned)
			return false;
		if (available != sticker.available)
			return false;
		if (unlockable != sticker.unlockable)
			return false;
		if (timestamp != sticker.timestamp)
			return false;
		if (sortIndex != sticker.sortIndex)
			return false;
		if (id != null ? !id.equals(sticker.id) : sticker.id != null)
			return false;
		if (name != null ? !name.equals(sticker.name) : sticker.name != null)
			return false;
		if (photo != null ? !photo.equals(sticker.photo) : sticker.photo != null)
			return false;
		if (owners != null ? !owners.equals(sticker.owners) : sticker.owners != null)
			return false;
		if (group != null ? !group.equals(sticker.group) : sticker.group != null)
			return false;
		if (imageUrl != null ? !imageUrl.equals(sticker.imageUrl) : sticker.imageUrl != null)
			return false;
		if (description != null ? !description.equals(sticker.description) : sticker.description != null)
			return false;
		if (unlockHint != null ? !unlockHint.equals(sticker.unlockHint) : sticker.unlockHint != null)
			return false;
		if (unlockText != null ? !unlockText.equals(sticker.unlockText) : sticker.unlockText != null)
			return false;
		if (subtitle != null ? !subtitle.equals(sticker.subtitle) : sticker.subtitle != null)
			return false;
		if (bonuses != null ? !bonuses.equals(sticker.bonuses) : sticker.bonuses != null)
			return false;
		if (category != null ? !category.equals(sticker.category) : sticker.category != null)
			return false;
		if (colorHex != null ? !colorHex.equals(sticker.colorHex) : sticker.colorHex != null)
			return false;
		// Two stickers are equal only when every field matches, including nested bonuses and
		// progress.
		return bonusProgress == null ? sticker.bonusProgress == null : bonusProgress.equals(sticker.bonusProgress);

	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (photo != null ? photo.hashCode() : 0);
		result = 31 * result + (owners != null ? owners.hashCode() : 0);
		result = 31 * result + (owned ? 1 : 0);
		result = 31 * result + (available ? 1 : 0);
		result = 31 * result + (group != null ? group.hashCode() : 0);
		result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (unlockable ? 1 : 0);
		result = 31 * result + (unlockHint != null ? unlockHint.hashCode() : 0);
		result = 31 * result + (unlockText != null ? unlockText.hashCode() : 0);
		result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
		// Folds the 64-bit timestamp into an int by XOR-ing its high half with its low half.
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		result = 31 * result + (bonuses != null ? bonuses.hashCode() : 0);
		result = 31 * result + sortIndex;
		result = 31 * result + (category != null ? category.hashCode() : 0);
		result = 31 * result + (colorHex != null ? colorHex.hashCode() : 0);
		result = 31 * result + (bonusProgress != null ? bonusProgress.hashCode() : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeParcelable(photo, flags);
		dest.writeParcelable(owners, flags);
		dest.writeInt(owned ? 1 : 0);
		dest.writeInt(available ? 1 : 0);
		dest.writeParcelable(group, flags);
		dest.writeString(imageUrl);
		dest.writeString(description);
		dest.writeInt(unlockable ? 1 : 0);
		dest.writeString(unlockHint);
		dest.writeString(unlockText);
		dest.writeString(subtitle);
		dest.writeTypedList(bonuses);
		dest.writeLong(timestamp);
		dest.writeInt(sortIndex);
		dest.writeString(category);
		dest.writeString(colorHex);
		dest.writeParcelable(bonusProgress, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns only the name, which may be null.
	 */
	@Override
	public String toString() {
		return name;
	}

	public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
		@Override
		public Sticker createFromParcel(Parcel in) {
			return new Sticker(in);
		}

		@Override
		public Sticker[] newArray(int size) {
			return new Sticker[size];
		}
	};
}
