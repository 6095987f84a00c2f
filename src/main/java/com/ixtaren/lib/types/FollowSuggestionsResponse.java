/*
 * Wraps a list of FollowSuggestion entries that crosses a Parcel as a typed list.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FollowSuggestionsResponse implements ParcelableModel, Parcelable {

    public ArrayList<FollowSuggestion> suggestions;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes a count, or -1 for null, then each suggestion's fields. The constructor rebuilds
        // them with FollowSuggestion.CREATOR, so a null list comes back null.
        dest.writeTypedList(suggestions);
    }

    public FollowSuggestionsResponse(Parcel in) {
        suggestions = in.createTypedArrayList(FollowSuggestion.CREATOR);
    }

    public static final Parcelable.Creator<FollowSuggestionsResponse> CREATOR = new Parcelable.Creator<FollowSuggestionsResponse>() {
        @Override public FollowSuggestionsResponse createFromParcel(Parcel source) {
            return new FollowSuggestionsResponse(source);
        }

        @Override public FollowSuggestionsResponse[] newArray(int size) {
            return new FollowSuggestionsResponse[size];
        }
    };
}
