/*
 * Holds the content of one prompt, including optional metadata and an ExtraInfo pair of
 * coordinates, and parcels it in a fixed order that the Parcel constructor mirrors. metadata, a
 * raw map, travels as a Bundle of string entries. items is parcelled as a typed list and rebuilt
 * with Entity.CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Prompt implements ParcelableModel, Parcelable {
    public String type;
    public String header;
    public String body;
    public Group<Object> choices;
    public HashMap metadata;
    public String action;
    public String label;
    public ArrayList<Entity> items;
    public PromptEntities richText;
    public String buttonText;
    public String cancelText;
    public String footer;
    public ExtraInfo extraInfo;

    /**
     * Latitude and longitude as doubles, written and read latitude first. Its only constructor
     * takes a Parcel, so an instance can only be built from one.
     */
    public static class ExtraInfo implements Parcelable, ParcelableModel {
        public double latitude;
        public double longitude;

        public ExtraInfo(Parcel p) {
            latitude = p.readDouble();
            longitude = p.readDouble();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeDouble(latitude);
            parcel.writeDouble(longitude);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
            public ExtraInfo createFromParcel(Parcel parcel) {
                return new ExtraInfo(parcel);
            }

            public ExtraInfo[] newArray(int size) {
                return new ExtraInfo[size];
            }
        };
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeString(header);
        parcel.writeString(body);
        parcel.writeParcelable(choices, flags);
        // Each entry is cast to a String-to-String entry and copied with putString. For example, a
        // metadata map {"a": "b"} becomes a Bundle holding "b" under the key "a".
        if (metadata != null) {
            Bundle bundle = new Bundle();
            for (Object o : metadata.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) o;
                bundle.putString(entry.getKey(), entry.getValue());
            }
            parcel.writeBundle(bundle);
        } else {
            // keeps the layout in step with the unconditional readBundle() below
            parcel.writeBundle(null);
        }
        parcel.writeString(action);
        parcel.writeString(label);
        // Each element is written by its own writeToParcel but rebuilt by Entity.CREATOR, so every
        // item must use Entity's layout.
        parcel.writeTypedList(items);
        parcel.writeParcelable(richText, flags);
        parcel.writeString(buttonText);
        parcel.writeString(cancelText);
        parcel.writeString(footer);
        parcel.writeParcelable(extraInfo, flags);
    }

    public Prompt(Parcel p) {
        this.type = p.readString();
        this.header = p.readString();
        this.body = p.readString();
        this.choices = p.readParcelable(Group.class.getClassLoader());
        // metadata is never null after unparceling. The writer emits a null Bundle for null
        // metadata, which leaves this map empty, so a null map comes back as {}.
        HashMap lmap = new HashMap<String, String>();
        Bundle bundle = p.readBundle();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Values are read with getString, matching the putString calls in writeToParcel.
                lmap.put(key, bundle.getString(key));
            }
        }
        this.metadata = lmap;
        this.action = p.readString();
        this.label = p.readString();
        this.items = p.createTypedArrayList(Entity.CREATOR);
        this.richText = p.readParcelable(PromptEntities.class.getClassLoader());
        this.buttonText = p.readString();
        this.cancelText = p.readString();
        this.footer = p.readString();
        this.extraInfo = p.readParcelable(ExtraInfo.class.getClassLoader());
    }

    public static final Creator<Prompt> CREATOR = new Creator<Prompt>() {
        public Prompt createFromParcel(Parcel parcel) {
            return new Prompt(parcel);
        }

        public Prompt[] newArray(int size) {
            return new Prompt[size];
        }
    };
}
