/*
 * Pairs display text with a geo key, parcels both strings, and bases its equality and hashing on
 * the key.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayGeo implements ParcelableModel, Parcelable {
    public String displayText;
    public String geoKey;

    public DisplayGeo() {
    }

    public DisplayGeo(Parcel in) {
        displayText = in.readString();
        geoKey = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<DisplayGeo> CREATOR = new Creator<DisplayGeo>() {
        @Override
        public DisplayGeo createFromParcel(Parcel source) {
            return new DisplayGeo(source);
        }

        @Override
        public DisplayGeo[] newArray(int size) {
            return new DisplayGeo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
        dest.writeString(geoKey);
    }
    
    @Override
    public final boolean equals(Object o) {
        String oGeoKey = geoKey;
        // Two instances with the same non-null geoKey are equal whatever their displayText; when
        // this key is null, the comparison falls back to identity through Object.equals.
        if (o instanceof DisplayGeo && oGeoKey != null) {
            return (oGeoKey.equals(((DisplayGeo) o).geoKey));
        } else if (o instanceof Long) {
            return o.equals(oGeoKey);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        String oGeoKey = geoKey;
        // Hashes the key alone so the hash agrees with equals; a null key falls back to the
        // identity hash, matching the identity comparison used in that case.
        return oGeoKey != null ? oGeoKey.hashCode() : super.hashCode();
    }
}
