/*
 * Wraps a Group of events and moves it through an Android Parcel as one nested parcelable, written
 * by writeToParcel and restored by the Parcel constructor.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class EventsResponse implements ParcelableModel, Parcelable {

    public Group<Event> events;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(events, flags);
    }

    public static final Parcelable.Creator<EventsResponse> CREATOR = new Parcelable.Creator<EventsResponse>() {
        public EventsResponse createFromParcel(Parcel in) {
            return new EventsResponse(in);
        }

        public EventsResponse[] newArray(int size) {
            return new EventsResponse[size];
        }
    };

    public EventsResponse(Parcel in) {
        // The Group class loader resolves the class recorded by writeParcelable, and an events
        // group written as null reads back as null.
        events = in.readParcelable(Group.class.getClassLoader());
    }
}
