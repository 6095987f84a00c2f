/*
 * Extends the base insight with a trivia question, its explanation, answers, display texts, an
 * action, points and nested answer statistics. Writing and reading run in lockstep: the base class
 * handles its own fields first, then this class appends its fields in one fixed order, and the
 * Parcel constructor must read them back in that same order. The nested Stats type follows the
 * same pattern for its counts and images, and is carried inside this insight as one parcelable
 * value.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TriviaInsight extends AbsInsight {

    public static final Creator<TriviaInsight> CREATOR = new Creator<TriviaInsight>() {
        public TriviaInsight createFromParcel(Parcel in) {
            return new TriviaInsight(in);
        }

        public TriviaInsight[] newArray(int size) {
            return new TriviaInsight[size];
        }
    };
    public TextEntitiesImage image;
    public String question;
    public String explanation;
    public ArrayList<TriviaAnswer> answers;
    public TextEntities primaryText;
    public TextEntities secondaryText;
    public FSAction action;
    public int points;
    public Stats stats;

    public TriviaInsight() {
        super();
    }

    /**
     * super(in) must run first because the base fields sit at the start of the parcel; the reads
     * below follow write order, not declaration order, for example image is declared first but
     * read third.
     */
    public TriviaInsight(Parcel in) {
        super(in);
        question = in.readString();
        explanation = in.readString();
        image = in.readParcelable(TextEntitiesImage.class.getClassLoader());
        answers = in.createTypedArrayList(TriviaAnswer.CREATOR);
        primaryText = in.readParcelable(TextEntities.class.getClassLoader());
        secondaryText = in.readParcelable(TextEntities.class.getClassLoader());
        points = in.readInt();
        action = in.readParcelable((FSAction.class.getClassLoader()));
        stats = in.readParcelable(Stats.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that TriviaInsight(Parcel) can hand the parcel to the base
        // constructor before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(question);
        dest.writeString(explanation);
        dest.writeParcelable(image, flags);
        dest.writeTypedList(answers);
        dest.writeParcelable(primaryText, flags);
        dest.writeParcelable(secondaryText, flags);
        dest.writeInt(points);
        dest.writeParcelable(action, flags);
        dest.writeParcelable(stats, flags);
    }

    /**
     * Answer counts plus two images, parceled as the two images first and then the four counts in
     * declared order, whatever the order of the field declarations.
     */
    public static class Stats implements Parcelable {

        public static final Creator<Stats> CREATOR = new Creator<Stats>() {
            public Stats createFromParcel(Parcel in) {
                return new Stats(in);
            }

            public Stats[] newArray(int size) {
                return new Stats[size];
            }
        };
        public int correctCount;
        public int incorrectCount;
        public int totalCount;
        public int skippedCount;
        public TextEntitiesImage firstImage;
        public TextEntitiesImage secondImage;

        public Stats(Parcel in) {
            firstImage = in.readParcelable(TextEntitiesImage.class.getClassLoader());
            secondImage = in.readParcelable(TextEntitiesImage.class.getClassLoader());
            correctCount = in.readInt();
            incorrectCount = in.readInt();
            totalCount = in.readInt();
            skippedCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(firstImage, flags);
            dest.writeParcelable(secondImage, flags);
            dest.writeInt(correctCount);
            dest.writeInt(incorrectCount);
            dest.writeInt(totalCount);
            dest.writeInt(skippedCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
