/*
 * Extends AbsInsight with a summary string and chains parcelling to the parent class.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Insight extends AbsInsight {

    public String summary;

    public Insight() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first. The constructor calls super(in) before reading summary, so
        // both sides keep the parent data ahead of the summary.
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
    }

    public Insight(Parcel in) {
        super(in);
        summary = in.readString();
    }

    public static final Parcelable.Creator<Insight> CREATOR
            = new Parcelable.Creator<Insight>() {
        @Override
        public Insight createFromParcel(Parcel in) {
            return new Insight(in);
        }

        @Override
        public Insight[] newArray(int size) {
            return new Insight[size];
        }
    };
}
