/*
 * Adds a primary and a secondary Target to the fields of the superclass, and writes the whole
 * object into an Android Parcel and rebuilds it from one.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityItem extends FoursquareBase {
    public Target primaryTarget;
    public Target secondaryTarget;

    public ActivityItem(Parcel in) {
        super(in);
        // The targets are read in the same order they are written below, primary before secondary,
        // and either one comes back null if null was written.
        this.primaryTarget = in.readParcelable(Target.class.getClassLoader());
        this.secondaryTarget = in.readParcelable(Target.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, which matches the super(in) call in the
        // constructor; reading the targets before super(in) would shift every later read to the
        // wrong offset.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.primaryTarget, flags);
        dest.writeParcelable(this.secondaryTarget, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityItem> CREATOR = new Parcelable.Creator<ActivityItem>() {
        @Override
        public final ActivityItem createFromParcel(Parcel source) {
            return new ActivityItem(source);
        }

        @Override
        public final ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };
}
