/*
 * Models one activity card as a target, a key, a type and optional payload fields, and flattens
 * all of them into a Parcel. Equality and hashing depend only on the key, so two cards with the
 * same key count as the same card in sets and maps, whatever their payloads. CREATOR rebuilds a
 * card through the Parcel constructor, which reads fields in the same order as writeToParcel.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ActivityCard implements ParcelableModel, Parcelable {

    public Target target;
    public String key;
    /**
     * Written and read through ActivityCardType's own Parcelable form, which stores its ordinal.
     */
    public ActivityCardType type;

    /**
     * Payload fields. Each one is written even when null, and a null one comes back as null.
     */
    public Checkin checkin;
    public PassiveLocation passiveLocation;
    public PromotedTip promotedTip;
    public Bulletin bulletin;
    public Carousel carousel;

    @Override
    public final boolean equals( final Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        ActivityCard that = (ActivityCard) o;

        return Objects.equals(key, that.key);
    }

    /**
     * The hash follows the key, as equals does.
     */
    @Override
    public final int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel( Parcel dest, int flags ) {
        dest.writeParcelable(target, flags);
        dest.writeString( key );
        dest.writeParcelable(type, flags);
        dest.writeParcelable(checkin, flags);
        dest.writeParcelable(passiveLocation, flags);
        dest.writeParcelable(promotedTip, flags);
        dest.writeParcelable(bulletin, flags);
        dest.writeParcelable(carousel, flags);
    }

    /**
     * The read order mirrors writeToParcel exactly. Each nested object is read with its own
     * class's loader.
     */
    public ActivityCard( Parcel in ) {
        target = in.readParcelable( Target.class.getClassLoader());
        key = in.readString();
        type = in.readParcelable(ActivityCardType.class.getClassLoader());
        checkin = in.readParcelable(Checkin.class.getClassLoader());
        passiveLocation = in.readParcelable(PassiveLocation.class.getClassLoader());
        promotedTip = in.readParcelable(PromotedTip.class.getClassLoader());
        bulletin = in.readParcelable(Bulletin.class.getClassLoader());
        carousel = in.readParcelable(Carousel.class.getClassLoader());
    }

    public ActivityCard() {
    }

    /**
     * Used by Android to rebuild cards from a Parcel. ActivityCardContainer also uses it to read
     * typed lists of cards.
     */
    public static final Creator<ActivityCard> CREATOR = new Creator<ActivityCard>() {
        @Override
        public ActivityCard createFromParcel( Parcel source ) {
            return new ActivityCard(source);
        }

        @Override
        public ActivityCard[] newArray(int size) {
            return new ActivityCard[size];
        }
    };
}
