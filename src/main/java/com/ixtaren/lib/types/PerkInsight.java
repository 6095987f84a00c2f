/*
 * Holds a perk entry's title, count, detail text, score and link on top of what AbsInsight
 * carries, and moves them through an Android Parcel. Both writeToParcel and the Parcel constructor
 * let the superclass handle its part first, then handle these five fields in the same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class PerkInsight extends AbsInsight {

    public String title3;
    public int count;
    public String detail;
    public int score;
    public String url;

    public PerkInsight() {
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title3);
        dest.writeInt(count);
        dest.writeString(detail);
        dest.writeInt(score);
        dest.writeString(url);
    }

    /**
     * Reads in exactly the order writeToParcel writes: superclass part, then title3, count,
     * detail, score, url. Any mismatch shifts every later read.
     */
    public PerkInsight(Parcel in) {
        super(in);
        title3 = in.readString();
        count = in.readInt();
        detail = in.readString();
        score = in.readInt();
        url = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    public static final Parcelable.Creator<PerkInsight> CREATOR = new Parcelable.Creator<PerkInsight>() {

        @Override
        public PerkInsight createFromParcel(Parcel in) {
            return new PerkInsight(in);
        }

        @Override
        public PerkInsight[] newArray(int size) {
            return new PerkInsight[size];
        }
    };
}
