/*
 * A text and its caption, copied through a Parcel as two strings. CREATOR calls the Parcel
 * constructor to rebuild them.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class SnippetText implements ParcelableModel, Parcelable {

    public String text;
    public String caption;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Text goes first and caption second. The constructor reads in this order, so changing it
        // here alone would swap the two.
        dest.writeString(text);
        dest.writeString(caption);
    }

    public static final Creator<SnippetText> CREATOR = new Creator<SnippetText>() {

        @Override
        public SnippetText createFromParcel(Parcel source) {
            return new SnippetText(source);
        }

        @Override
        public SnippetText[] newArray(int size) {
            return new SnippetText[size];
        }
    };

    public SnippetText(Parcel in) {
        text = in.readString();
        caption = in.readString();
    }

}
