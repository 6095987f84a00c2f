/*
 * Parcelable description of a service with a name and URL, plus a nested Provider that carries
 * only a name. The outer writeToParcel embeds the Provider with writeParcelable, and the Parcel
 * constructor restores it with Provider's class loader, so each class must keep its own write and
 * read orders matched.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceProvider implements ParcelableModel, Parcelable {
    /**
     * Nested model with one name field. It has a public no-argument constructor, while the outer
     * class declares only a Parcel constructor.
     */
    public static class Provider implements ParcelableModel, Parcelable {

        public String name;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        public Provider() {
        }

        public Provider(Parcel in) {
            name = in.readString();
        }

        public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
            public Provider createFromParcel(Parcel in) {
                return new Provider(in);
            }

            public Provider[] newArray(int size) {
                return new Provider[size];
            }
        };
    }

    public String name;
    public String url;
    public Provider provider;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeParcelable(provider, flags);
    }

    public ServiceProvider(Parcel in) {
        name = in.readString();
        url = in.readString();
        // A provider that was null on the write side comes back as null here.
        provider = in.readParcelable(Provider.class.getClassLoader());
    }

    public static final Parcelable.Creator<ServiceProvider> CREATOR = new Parcelable.Creator<ServiceProvider>() {
        public ServiceProvider createFromParcel(Parcel in) {
            return new ServiceProvider(in);
        }

        public ServiceProvider[] newArray(int size) {
            return new ServiceProvider[size];
        }
    };
}
