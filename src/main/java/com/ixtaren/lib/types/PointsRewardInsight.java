/*
 * Extends AbsInsight with one score and parcels the score after the base class's own fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class PointsRewardInsight extends AbsInsight {

    public Score score;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The base fields go first, so the constructor must call super(p) before reading score.
        // Swapping either order would misread the parcel.
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(score, flags);
    }

    public PointsRewardInsight(Parcel p) {
        super(p);
        score = p.readParcelable(Score.class.getClassLoader());
    }

    public PointsRewardInsight() {}

    public static final Creator<PointsRewardInsight> CREATOR = new Creator<PointsRewardInsight>() {
        public PointsRewardInsight createFromParcel(Parcel parcel) {
            return new PointsRewardInsight(parcel);
        }

        public PointsRewardInsight[] newArray(int size) {
            return new PointsRewardInsight[size];
        }
    };
}
