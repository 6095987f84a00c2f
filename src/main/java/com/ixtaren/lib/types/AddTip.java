/*
 * Models the result of adding a tip: the tip itself, its text, a list of expertise changes and an
 * insight. The insight can carry a photo, a caption, a score, text entities and one expertise
 * change. AddTip and its nested AddTipInsight each parcel their fields in a fixed order and read
 * them back in that order, and the insight is nested inside the result through writeParcelable.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddTip implements ParcelableModel, Parcelable {
    public ArrayList<Expertise.ExpertiseDelta> expertiseDeltas;
    public AddTipInsight insight;
    public String text;
    public Tip tip;

    public AddTip() {
    }

    public static class AddTipInsight implements ParcelableModel, Parcelable {
        public String caption;
        public TextEntities entities;
        public Expertise.ExpertiseDelta expertiseDelta;
        public Photo photo;
        public int score;

        public AddTipInsight() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is expertiseDelta, photo, caption, score, entities, and the Parcel
            // constructor below follows it.
            dest.writeParcelable(this.expertiseDelta, flags);
            dest.writeParcelable(this.photo, flags);
            dest.writeString(this.caption);
            // score is a plain int, so an insight whose score was never set parcels as 0 rather
            // than null.
            dest.writeInt(this.score);
            dest.writeParcelable(this.entities, flags);
        }

        public AddTipInsight(Parcel in) {
            this.expertiseDelta = (Expertise.ExpertiseDelta) in.readParcelable(Expertise.ExpertiseDelta.class.getClassLoader());
            this.photo = (Photo) in.readParcelable(Photo.class.getClassLoader());
            this.caption = in.readString();
            this.score = in.readInt();
            this.entities = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AddTipInsight> CREATOR = new Creator<AddTipInsight>() {
            @Override
            public final AddTipInsight createFromParcel(Parcel source) {
                return new AddTipInsight(source);
            }

            @Override
            public final AddTipInsight[] newArray(int size) {
                return new AddTipInsight[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tip, flags);
        dest.writeString(this.text);
        // writeTypedList writes each element's data without its class name, so the reader has to
        // supply ExpertiseDelta.CREATOR. A null list is written as a length of -1 and read back as
        // null, while an empty list stays empty.
        dest.writeTypedList(this.expertiseDeltas);
        dest.writeParcelable(this.insight, flags);
    }

    public AddTip(Parcel in) {
        this.tip = (Tip) in.readParcelable(Tip.class.getClassLoader());
        this.text = in.readString();
        this.expertiseDeltas = in.createTypedArrayList(Expertise.ExpertiseDelta.CREATOR);
        this.insight = (AddTipInsight) in.readParcelable(AddTipInsight.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddTip> CREATOR = new Creator<AddTip>() {
        @Override
        public final AddTip createFromParcel(Parcel source) {
            return new AddTip(source);
        }

        @Override
        public final AddTip[] newArray(int size) {
            return new AddTip[size];
        }
    };
}
