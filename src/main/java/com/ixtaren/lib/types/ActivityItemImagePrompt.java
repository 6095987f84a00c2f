/*
 * Holds an image prompt for an activity item: a title, a subtitle, a photo and a navigation
 * target. It parcels these after the superclass fields and reads them back in the same order
 * through CREATOR.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityItemImagePrompt extends FoursquareBase {
    public TextEntities subtitleText;
    public Photo photo;
    public TextEntities titleText;
    public ActivityNavigation.Target target;

    public ActivityItemImagePrompt(Parcel in) {
        super(in);
        // The read order is title, subtitle, photo, target, which is not the order the fields are
        // declared in. It must stay the same as writeToParcel, because a Parcel stores no field
        // names and swapping two reads would hand one type's bytes to another type's creator.
        this.titleText = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
        this.subtitleText = (TextEntities) in.readParcelable(TextEntities.class.getClassLoader());
        this.photo = (Photo) in.readParcelable(Photo.class.getClassLoader());
        this.target = (ActivityNavigation.Target) in.readParcelable(Photo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.titleText, flags);
        dest.writeParcelable(this.subtitleText, flags);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.target, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ActivityItemImagePrompt> CREATOR = new Parcelable.Creator<ActivityItemImagePrompt>() {
        @Override
        public final ActivityItemImagePrompt createFromParcel(Parcel source) {
            return new ActivityItemImagePrompt(source);
        }

        @Override
        public final ActivityItemImagePrompt[] newArray(int size) {
            return new ActivityItemImagePrompt[size];
        }
    };
}
