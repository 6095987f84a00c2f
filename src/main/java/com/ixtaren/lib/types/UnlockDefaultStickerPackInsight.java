/*
 * Insight type with no fields of its own: parceling delegates entirely to the base insight, so
 * only its class marks it apart once restored through CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class UnlockDefaultStickerPackInsight extends AbsInsight {

    public static final Creator<UnlockDefaultStickerPackInsight> CREATOR =
            new Creator<UnlockDefaultStickerPackInsight>() {
        @Override
        public UnlockDefaultStickerPackInsight createFromParcel(Parcel in) {
            return new UnlockDefaultStickerPackInsight(in);
        }

        @Override
        public UnlockDefaultStickerPackInsight[] newArray(int size) {
            return new UnlockDefaultStickerPackInsight[size];
        }
    };


    /**
     * Implicitly calls the base no-argument constructor, leaving every base field at its default.
     */
    public UnlockDefaultStickerPackInsight() {

    }

    public UnlockDefaultStickerPackInsight(Parcel in) {
        super(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
