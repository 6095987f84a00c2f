/*
 * Holds three message strings that Gson fills from the JSON keys named in the annotations, and
 * lets Android copy them through a Parcel. CREATOR rebuilds an instance by calling the Parcel
 * constructor.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Sharing message texts for Facebook, Twitter and a default one.
 */
public class SharingMessage implements Parcelable {
    @SerializedName("fb") public String facebookMessage;
    @SerializedName("tw") public String twitterMessage;
    @SerializedName("default") public String defaultMessage;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout. The Parcel constructor reads the strings back in
        // exactly this order, so swapping two lines in only one of the methods would exchange
        // their values.
        dest.writeString(facebookMessage);
        dest.writeString(twitterMessage);
        dest.writeString(defaultMessage);
    }

    public SharingMessage() {}

    public static final Creator<SharingMessage> CREATOR =
            new Creator<SharingMessage>() {
                @Override
                public SharingMessage createFromParcel(Parcel source) {
                    return new SharingMessage(source);}

                @Override
                public SharingMessage[] newArray(int size) {
                    return new SharingMessage[size];
                }
            };

    public SharingMessage(Parcel source) {
        this.facebookMessage = source.readString();
        this.twitterMessage = source.readString();
        this.defaultMessage = source.readString();
    }

}
