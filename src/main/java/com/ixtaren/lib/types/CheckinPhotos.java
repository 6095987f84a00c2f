/*
 * Holds a list of photos and a layout as a list response whose items are the photos, and moves
 * both through an Android Parcel. The superclass fields go first, then the typed photo list, then
 * the layout, and the Parcel constructor must read them back in that same order.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckinPhotos extends FSListResponse<Photo> {
    public List<Photo> photos;
    public PhotoLayout layout;
    
    public CheckinPhotos() {}
    
    @Override
    public final int hashCode() {
    	final int prime = 31;
    	// The photos hash is multiplied by 31 before the layout hash is added, so photos hash 2
    	// and layout hash 5 give 67; a null field counts as 0.
    	int result = ((photos == null) ? 0 : photos.hashCode()) * prime;
    	result = result + ((layout == null) ? 0 : layout.hashCode());
    	return result;
    }
    
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(photos);
        dest.writeParcelable(layout, flags);
    }

    public CheckinPhotos(Parcel source) {
        super(source);
        // readTypedList fills an existing list rather than returning one, so an empty list is
        // created first.
        photos = new ArrayList<Photo>();
        source.readTypedList(photos, Photo.CREATOR);
        layout = source.readParcelable(PhotoLayout.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckinPhotos> CREATOR = new Parcelable.Creator() {
        public CheckinPhotos createFromParcel(Parcel source) {
            return new CheckinPhotos(source);
        }

        public CheckinPhotos[] newArray(int size) {
            return new CheckinPhotos[size];
        }
    };

    @Override
    public final List<Photo> getItems() {
        return photos;
    }

    @Override
    public final void setItems(List<Photo> items) {
        this.photos = items;
    }
}
