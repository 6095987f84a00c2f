/*
 * Defines a list record with its owner, flags, media, timestamps, counts and nested user, category
 * and share groups, and makes it Parcelable. writeToParcel flattens the fields in a fixed order,
 * with booleans stored as ints. TipListCreator.createFromParcel reads them back in that same order
 * to rebuild the constructor call. The CREATOR field hands that creator to the Android parcel
 * framework. Adding, removing or reordering a field means changing both methods together;
 * otherwise every later field is read from the wrong position.
 */
package com.ixtaren.lib.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class TipList(
    var id: String,
    var name: String,
    var description: String?,
    var user: User?,
    @ApiValue("editable") val isEditable: Boolean,
    @ApiValue("public") val mIsPublic: Boolean,
    @ApiValue("collaborative") val isCollaborative: Boolean,
    var canonicalUrl: String?,
    var url: String?,
    var type: String?,
    val guideType: String?,
    @ApiValue("guide") var isGuide: Boolean,
    var photo: Photo?,
    var photos: Groups<Photo>?,
    var createdAt: Long,
    val updatedAt: Long,
    val doneCount: Int,
    val visitedCount: Int,
    var categories: Group<Category>?,
    @ApiValue("following") val isFollowing: Boolean,
    var followers: Group<User>?,
    val collaborators: Group<User>?,
    val saves: Group<User>?,
    val listItems: Group<Share>?,
    val readMoreUrl: String?,
    val sort: String?,
    val travelCountryCode: String?,
    val travelGeoId: String?,
    val travelGeoName: String?): ParcelableModel, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each write here has a matching read at the same position in createFromParcel. The user, photo
   * and group fields go through writeParcelable, which records the class so the reader can find
   * its creator, and writes a null marker when the value is null.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(id)
      writeString(name)
      writeString(description)
      writeParcelable(user, flags)
      // Booleans are stored as ints, with true as 1 and false as 0; the reader treats any nonzero
      // int as true.
      writeInt(if (isEditable) 1 else 0)
      writeInt(if (mIsPublic) 1 else 0)
      writeInt(if (isCollaborative) 1 else 0)
      writeString(canonicalUrl)
      writeString(url)
      writeString(type)
      writeString(guideType)
      writeInt(if (isGuide) 1 else 0)
      writeParcelable(photo, flags)
      writeParcelable(photos, flags)
      // The timestamps are written as longs and the two counts as ints; the reader must use the
      // same widths, or every later position shifts.
      writeLong(createdAt)
      writeLong(updatedAt)
      writeInt(doneCount)
      writeInt(visitedCount)
      writeParcelable(categories, flags)
      writeInt(if (isFollowing) 1 else 0)
      writeParcelable(followers, flags)
      writeParcelable(collaborators, flags)
      writeParcelable(saves, flags)
      writeParcelable(listItems, flags)
      writeString(readMoreUrl)
      writeString(sort)
      writeString(travelCountryCode)
      writeString(travelGeoId)
      writeString(travelGeoName)
    }
  }

  class TipListCreator : Parcelable.Creator<TipList> {
    override fun createFromParcel(parcel: Parcel): TipList {
      // Arguments follow the constructor's parameter order, which is also the write order. The
      // TipList class loader is passed to readParcelable so nested Parcelable classes can be
      // located.
      return TipList(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readInt() != 0,
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readParcelable(TipList::class.java.classLoader),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString())

    }

    /**
     * The framework uses this to allocate typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int): Array<out TipList?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TipList> = TipListCreator()
  }
}
