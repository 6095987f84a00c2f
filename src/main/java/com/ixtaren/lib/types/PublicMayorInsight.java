/*
 * Extends AbsInsight with one user, mayor, which is parcelled after the base class's own fields.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class PublicMayorInsight extends AbsInsight {

    public User mayor;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(mayor, flags);
    }

    /**
     * super(p) must read the base fields first, mirroring super.writeToParcel, before mayor is
     * read with User's class loader.
     */
    public PublicMayorInsight(Parcel p) {
        super(p);
        mayor = p.readParcelable(User.class.getClassLoader());
    }

    public PublicMayorInsight() {}

    public static final Creator<PublicMayorInsight> CREATOR = new Creator<PublicMayorInsight>() {
        public PublicMayorInsight createFromParcel(Parcel parcel) {
            return new PublicMayorInsight(parcel);
        }

        public PublicMayorInsight[] newArray(int size) {
            return new PublicMayorInsight[size];
        }
    };
}
