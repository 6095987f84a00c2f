package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the texts and dismiss flag for an upsell view through an Android Parcel: title, then
 * subtitle, then the flag as a byte. The Parcel constructor reads these three values in exactly
 * that order, and CREATOR rebuilds instances through it.
 */
public class UpsellViewInfo implements ParcelableModel, Parcelable {

    public TextEntities title;
    public TextEntities subtitle;
    public boolean dismissible;

    public UpsellViewInfo(Parcel in) {
        title = in.readParcelable(TextEntities.class.getClassLoader());
        subtitle = in.readParcelable(TextEntities.class.getClassLoader());
        // Any nonzero byte counts as dismissible; writeToParcel only writes 1 or 0.
        dismissible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        dest.writeParcelable(subtitle, flags);
        // Written last to match the read order in the constructor; reordering one side alone
        // misreads the title and subtitle slots.
        dest.writeByte((byte) (dismissible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpsellViewInfo> CREATOR = new Creator<UpsellViewInfo>() {
        @Override
        public UpsellViewInfo createFromParcel(Parcel in) {
            return new UpsellViewInfo(in);
        }

        @Override
        public UpsellViewInfo[] newArray(int size) {
            return new UpsellViewInfo[size];
        }
    };
}
