package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

/** A place that the geocoder matched for a search. */
public class GeocoderLocation implements ParcelableModel, Parcelable {

    public GeocoderLocation() {
    }

    protected GeocoderLocation(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeocoderLocation> CREATOR = new Creator<GeocoderLocation>() {
        @Override
        public GeocoderLocation createFromParcel(Parcel in) {
            return new GeocoderLocation(in);
        }

        @Override
        public GeocoderLocation[] newArray(int size) {
            return new GeocoderLocation[size];
        }
    };

    /** The area that a geocoded place covers. */
    public static class Bounds implements ParcelableModel, Parcelable {

        public Bounds() {
        }

        protected Bounds(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<Bounds> CREATOR = new Creator<Bounds>() {
            @Override
            public Bounds createFromParcel(Parcel in) {
                return new Bounds(in);
            }

            @Override
            public Bounds[] newArray(int size) {
                return new Bounds[size];
            }
        };
    }
}
