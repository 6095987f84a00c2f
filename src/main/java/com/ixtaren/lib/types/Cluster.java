/*
 * Represents a cluster by its point count, center coordinates and list of parts, with value
 * equality and Parcel support. writeToParcel writes the count, the center array, the parts list
 * and then a second, null list, and the Parcel constructor reads the same four items in that
 * order. equals and hashCode both use the count, the center's contents and the parts list, so two
 * clusters built from the same data compare equal.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class Cluster implements ParcelableModel, Parcelable {
    public int pointCount;
    public double[] center;
    public ArrayList<ClusterPart> parts;

    public Cluster() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pointCount);
        dest.writeDoubleArray(center);
        dest.writeTypedList(parts);
        dest.writeTypedList(null);
    }

    public Cluster(Parcel in) {
        pointCount = in.readInt();
        // createDoubleArray returns null when a null array was written, so a missing center
        // survives the round trip.
        center = in.createDoubleArray();
        parts = in.createTypedArrayList(ClusterPart.CREATOR);
        // The second written list is always null; read it only to advance the parcel.
        in.createTypedArrayList(ClusterPart.CREATOR);
    }

    public static final Parcelable.Creator<Cluster> CREATOR =
            new Parcelable.Creator<Cluster>() {
                public Cluster createFromParcel(Parcel in) {
                    return new Cluster(in);
                }

                public Cluster[] newArray(int size) {
                    return new Cluster[size];
                }
            };

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Cluster cluster = (Cluster) o;

        if (pointCount != cluster.pointCount) return false;
        // Arrays.equals compares the centers element by element, where equals on the arrays
        // themselves would compare identity only.
        if (!Arrays.equals(center, cluster.center)) return false;
        // Two null lists are equal and a null list never equals a non-null one; otherwise
        // List.equals compares the ClusterPart elements pairwise.
        return !(parts != null ? !parts.equals(cluster.parts) : cluster.parts != null);

    }

    @Override
    public final int hashCode() {
        int result = pointCount;
        result = 31 * result + Arrays.hashCode(center);
        result = 31 * result + (parts != null ? parts.hashCode() : 0);
        result = 31 * result + (0);
        return result;
    }
}
