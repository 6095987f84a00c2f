/*
 * Bundles a target, a group of targets and a count, and parcels them after the base class's fields
 * in a fixed order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityGroupItem extends FoursquareBase {

    public Group<Target> group;
    public Target target;
    public int count;

    public static final Parcelable.Creator<ActivityGroupItem> CREATOR = new Creator<ActivityGroupItem>() {
        @Override
        public ActivityGroupItem createFromParcel( Parcel source ) {
            return new ActivityGroupItem( source );
        }

        @Override
        public ActivityGroupItem[] newArray( int size ) {
            return new ActivityGroupItem[size];
        }
    };

    public ActivityGroupItem( Parcel in ) {
        super( in );
        // Reads count, then target, then group, the same order that writeToParcel uses after the
        // superclass fields.
        count = in.readInt();
        target = in.readParcelable( Target.class.getClassLoader() );
        // The group is read with Group's class loader, the same way target is read with Target's.
        group = in.readParcelable( Group.class.getClassLoader() );
    }

    @Override
    public final void writeToParcel( Parcel dest, int flags ) {
        // The superclass part is written first because the Parcel constructor calls super(in)
        // before reading its own fields.
        super.writeToParcel( dest, flags );
        dest.writeInt( count );
        dest.writeParcelable( target, flags );
        dest.writeParcelable( group, flags );
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
