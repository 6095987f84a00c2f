/*
 * Extends the insight base type with one tip; the base fields are parceled first and the tip is
 * appended after them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TipInsight extends AbsInsight {

    public Tip tip;

    public TipInsight() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.tip, flags);
    }

    public TipInsight(Parcel in) {
        super(in);
        // Reads after super(in) so the base insight fields are consumed first; a null tip written
        // by writeToParcel comes back as null.
        this.tip = in.readParcelable(Tip.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TipInsight> CREATOR = new Parcelable.Creator<TipInsight>() {
        @Override
        public TipInsight createFromParcel(Parcel source) {
            return new TipInsight(source);
        }

        @Override
        public TipInsight[] newArray(int size) {
            return new TipInsight[size];
        }
    };
}
