/*
 * Holds one trivia answer's text and whether it is the correct choice, parceled as a string
 * followed by a single byte.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class TriviaAnswer implements ParcelableModel, Parcelable {

    public static final Creator<TriviaAnswer> CREATOR = new Creator<TriviaAnswer>() {
        public TriviaAnswer createFromParcel(Parcel in) {
            return new TriviaAnswer(in);
        }

        public TriviaAnswer[] newArray(int size) {
            return new TriviaAnswer[size];
        }
    };
    public String text;
    public boolean correct;

    public TriviaAnswer(Parcel in) {
        text = in.readString();
        correct = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        // Parcel has no boolean write here, so the flag is packed into one byte.
        dest.writeByte((byte) (correct ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
