/*
 * Parcelable share message made of a body object plus subject, text and link strings. The body is
 * written first as a Parcelable and the three strings follow it. The Parcel constructor reads them
 * back in that order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareMessage implements ParcelableModel, Parcelable {
    
    public ShareMessageBody body;
    public String subject;
    public String text;
    public String link;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(body, flags);
        dest.writeString(subject);
        dest.writeString(text);
        dest.writeString(link);
    }

    public ShareMessage(Parcel in) {
        // Needs the ShareMessageBody class loader to rebuild the nested body; a body that was null
        // at write time comes back as null.
        body = in.readParcelable(ShareMessageBody.class.getClassLoader());
        subject = in.readString();
        text = in.readString();
        link = in.readString();
    }

    public static final Parcelable.Creator<ShareMessage> CREATOR = new Parcelable.Creator<ShareMessage>() {
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };
}
