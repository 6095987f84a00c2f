/*
 * Models a keyed target with display text, a photo, active and primary flags and a payload of any
 * model type; JSON parsing goes through the adapter factory named in the annotation. For
 * parceling, the payload's concrete class name is written ahead of the payload, so the Parcel
 * constructor can load that class and use its class loader to read the payload.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.TargetTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(TargetTypeAdapterFactory.class)
public class Target implements ParcelableModel, Parcelable {

    public String key;

    public String title;

    public String subtitle;

    public Photo photo;

    public boolean active;

    public boolean primary;

    public ParcelableModel payload;

    public Target() {
    }

    public Target(Parcel in) {
        // Flags are stored as ints, 1 for true and 0 for false, and primary comes before active,
        // matching writeToParcel.
        this.primary = in.readInt() == 1;
        this.active = in.readInt() == 1;
        this.key = in.readString();

        String modelClassName = in.readString();
        // An empty name marks a null payload, because writeToParcel writes "" and skips the
        // payload entirely in that case.
        if (modelClassName != null && modelClassName.length() > 0) {
            try {
                Class<?> modelClass = Class.forName(modelClassName);
                this.payload = (ParcelableModel) in.readParcelable(modelClass.getClassLoader());
            } catch (ClassNotFoundException ex) {
                // payload stays unset when its class can't be loaded
            }
        }

        this.title = in.readString();
        this.subtitle = in.readString();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.primary ? 1 : 0);
        dest.writeInt(this.active ? 1 : 0);
        dest.writeString(this.key);
        dest.writeString(payload != null ? payload.getClass().getName() : "");
        if (payload != null) {
            // payload must also implement Parcelable for this cast to succeed, since the field is
            // typed only as ParcelableModel.
            dest.writeParcelable((Parcelable) payload, flags);
        }
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.photo, flags);
    }

    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel source) {
            return new Target(source);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };
}
