/*
 * Holds a page of prompts with a count, a cursor, a more-pages flag and a next-page token, and
 * parcels them in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Prompts implements ParcelableModel, Parcelable {
    public ArrayList prompts;
    public int count;
    public String cursor;
    public boolean hasMore;
    public String nextPageToken;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(prompts);
        parcel.writeInt(count);
        parcel.writeString(cursor);
        // hasMore travels as an int, 1 or 0, and reads back as true only when the int equals 1.
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeString(nextPageToken);
    }

    public Prompts(Parcel p) {
        // Prompt.CREATOR rebuilds each element, so prompts must hold Prompt objects when written.
        this.prompts = p.createTypedArrayList(Prompt.CREATOR);
        this.count = p.readInt();
        this.cursor = p.readString();
        this.hasMore = p.readInt() == 1;
        this.nextPageToken = p.readString();
    }

    public static final Creator<Prompts> CREATOR = new Creator<Prompts>() {
        public Prompts createFromParcel(Parcel parcel) {
            return new Prompts(parcel);
        }

        public Prompts[] newArray(int size) {
            return new Prompts[size];
        }
    };
}
