/*
 * Describes filters as a title, a list of disabled filters and a list of filter names.
 * DisabledFilter pairs one filter name with its list of values. Both types write and read their
 * fields in matching order through the Parcel's typed-list and string-list helpers.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FiltersInfo implements ParcelableModel, Parcelable {

    public static class DisabledFilter implements ParcelableModel, Parcelable {
        public String filterName;

        public ArrayList<String> filterValues;

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(filterName);
            // A null list is written as a -1 count.
            dest.writeStringList(filterValues);
        }

        public DisabledFilter(Parcel in) {
            filterName = in.readString();
            // readStringList fills an existing list, so one is created first. A -1 count adds
            // nothing, so a null filterValues on write comes back as an empty list, not null.
            filterValues = new ArrayList<>();
            in.readStringList(filterValues);
        }

        public static final Parcelable.Creator<DisabledFilter> CREATOR = new Parcelable.Creator<DisabledFilter>() {
            @Override public DisabledFilter createFromParcel(Parcel source) {
                return new DisabledFilter(source);
            }

            @Override public DisabledFilter[] newArray(int size) {
                return new DisabledFilter[size];
            }
        };
    }

    public String title;

    public ArrayList<DisabledFilter> disabledFilters;

    public ArrayList<String> filterNames;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Each DisabledFilter is written through its own writeToParcel, after a count that is -1
        // for a null list.
        dest.writeTypedList(disabledFilters);
        dest.writeStringList(filterNames);
    }

    public FiltersInfo(Parcel in) {
        title = in.readString();
        // Uses DisabledFilter.CREATOR to rebuild each element. Unlike DisabledFilter's values, a
        // -1 count here and for filterNames gives null, not an empty list.
        disabledFilters = in.createTypedArrayList(DisabledFilter.CREATOR);
        filterNames = in.createStringArrayList();
    }

    public static final Parcelable.Creator<FiltersInfo> CREATOR = new Parcelable.Creator<FiltersInfo>() {
        @Override public FiltersInfo createFromParcel(Parcel source) {
            return new FiltersInfo(source);
        }

        @Override public FiltersInfo[] newArray(int size) {
            return new FiltersInfo[size];
        }
    };
}
