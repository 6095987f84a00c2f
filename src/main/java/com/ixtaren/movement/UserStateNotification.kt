/*
 * Bundles a UserState with the components that changed and flattens both into a Parcel: the
 * UserState goes first through its own writeToParcel, then a count and each component's enum name.
 * The Creator reads in that same order, handing the UserState part to UserState.CREATOR, so both
 * sides must stay in step.
 */
package com.ixtaren.movement

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 *
 * @property userState The UserState object.
 * @property changedComponents The list of [UserState.Component]s that have changed since
 * the last notification.
 *
 */
@SuppressLint("ParcelCreator")
data class UserStateNotification (
    val userState: UserState,
    val changedComponents: List<UserState.Component>)
        : Parcelable
{

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        userState.writeToParcel(out, flags)
        // The count tells the reader how many names follow; an empty list writes 0 and no names.
        out.writeInt(changedComponents.size)
        for (component in changedComponents) {
            out.writeString(component.name)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserStateNotification> = Creator()
    }

    class Creator : Parcelable.Creator<UserStateNotification> {
        override fun createFromParcel(parcel: Parcel): UserStateNotification {
            val userState = UserState.CREATOR.createFromParcel(parcel)
            val componentsSize = parcel.readInt()
            var components = ArrayList<UserState.Component>(componentsSize)
            // When componentsSize is 0 the range 0..-1 is empty, so no strings are read.
            for (i in 0..(componentsSize-1)) {
                // valueOf matches the exact enum name that writeToParcel wrote.
                components.add(UserState.Component.valueOf(parcel.readString()!!))
            }
            return UserStateNotification(userState, components)
        }

        override fun newArray(size: Int): Array<UserStateNotification?> = arrayOfNulls(size)
    }

}
