/*
 * Describes one part of a cluster: a position, a rank, a weight, a label and a coordinate array,
 * with Parcel support and value equality. writeToParcel writes the fields in declaration order and
 * the Parcel constructor reads them back in that same order. The no-argument constructor leaves
 * every field at its default value for callers to fill in.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ClusterPart implements ParcelableModel, Parcelable {
    public double lat;
    public double lng;
    public int rank;
    public int weight;
    public String label;
    public double[] coords;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(rank);
        dest.writeInt(weight);
        dest.writeString(label);
        dest.writeDoubleArray(coords);
    }

    public ClusterPart(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        rank = in.readInt();
        weight = in.readInt();
        label = in.readString();
        coords = in.createDoubleArray();
    }

    public ClusterPart() {

    }

    public static final Parcelable.Creator<ClusterPart> CREATOR =
            new Parcelable.Creator<ClusterPart>() {
                public ClusterPart createFromParcel(Parcel in) {
                    return new ClusterPart(in);
                }

                public ClusterPart[] newArray(int size) {
                    return new ClusterPart[size];
                }
            };

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClusterPart that = (ClusterPart) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches how hashCode hashes the bit patterns of the doubles.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (rank != that.rank) return false;
        if (weight != that.weight) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return Arrays.equals(coords, that.coords);

    }

    @Override
    public final int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        // Folds the 64-bit pattern of each double into an int by XORing its high and low halves.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Each later field is added after multiplying the running result by 31; a running result
        // of 1 with rank 2 becomes 31 + 2 = 33.
        result = 31 * result + rank;
        result = 31 * result + weight;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(coords);
        return result;
    }
}
