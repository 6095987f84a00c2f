/*
 * Holds the fields common to insight models and writes them to and reads them from an Android
 * Parcel in one fixed order. Gson parses this type through InsightDeserializer, which is named in
 * the annotation.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import com.ixtaren.lib.parsers.gson.InsightDeserializer;

@JsonAdapter( InsightDeserializer.class )
public abstract class AbsInsight implements ParcelableModel, Parcelable {

    public String insightId;

    public String insightType;

    public String title;
    public String description;

    public Photo photo;

    public boolean checked;

    public String subtitle;

    public SharingMessage sharingMessage;

    public AbsInsight() {}

    /**
     * Reads in the exact order used by writeToParcel. Description comes last there, so it comes
     * last here too, even though it is declared beside title. Changing either side alone misreads
     * every later field.
     */
    public AbsInsight( Parcel in ) {
        insightId = in.readString();
        insightType = in.readString();
        title = in.readString();
        photo = in.readParcelable( Photo.class.getClassLoader() );
        // checked travels as one byte: 0x01 for true, 0x00 for false.
        checked = in.readByte() != 0x00;
        subtitle = in.readString();
        sharingMessage = in.readParcelable( SharingMessage.class.getClassLoader() );
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( insightId );
        dest.writeString( insightType );
        dest.writeString( title );
        dest.writeParcelable( photo, flags );
        dest.writeByte( ( byte ) ( checked ? 0x01 : 0x00 ) );
        dest.writeString( subtitle );
        dest.writeParcelable( sharingMessage, flags );
        dest.writeString( description );
    }
}
