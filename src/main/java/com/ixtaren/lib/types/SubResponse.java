package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.lib.parsers.gson.SubResponseTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

/**
 * Gson builds this type through SubResponseTypeAdapterFactory rather than by reflecting over its
 * fields.
 */
@JsonAdapter(SubResponseTypeAdapterFactory.class)
public class SubResponse implements FoursquareObject, Parcelable {

    /**
     * A label for the subresponse
     */
    public String label;
    /**
     * A message that describes the data
     */
    public String message;

	/**
	 * The actual response from a subresponse object
	 */
	public ResponseV2<FoursquareObject> response;

    public SubResponse() {
    }

    /**
     * Label, message and response are parcelled. The response travels through Java serialization.
     */
    public SubResponse(Parcel in) {
        label = in.readString();
        message = in.readString();
		// The unchecked cast assumes the serialized object is a ResponseV2 of FoursquareObject.
		response = (ResponseV2<FoursquareObject>)in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(message);
		dest.writeSerializable(response);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubResponse> CREATOR = new Creator<SubResponse>() {
        public SubResponse createFromParcel(Parcel in) {
            return new SubResponse(in);
        }

        public SubResponse[] newArray(int size) {
            return new SubResponse[size];
        }
    };
}
