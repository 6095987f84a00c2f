/*
 * Names an explore intent by a name and an optional key, compares intents by both strings, and
 * parcels them as the name followed by the key.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BrowseExploreIntent implements ParcelableModel, Parcelable {
    public String key;
    public String name;

    public BrowseExploreIntent(String name) {
        this.name = name;
        // An intent built from a name alone has a null key, so it equals only intents whose key is
        // also null.
        this.key = null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BrowseExploreIntent)) {
            return false;
        }
        BrowseExploreIntent intent = (BrowseExploreIntent) o;
        // TextUtils.equals treats two nulls as equal, so two intents with null names and null keys
        // compare equal.
        return TextUtils.equals(this.name, intent.name) && TextUtils.equals(this.key, intent.key);
    }

    @Override
    public int hashCode() {
        // The hash adds the two string hashes, counting null as 0. For example, name "a" with a
        // null key hashes to 97, the same as a null name with key "a", and equals still tells the
        // two apart.
        return (this.name == null ? 0 : this.name.hashCode()) + (this.key == null ? 0 : this.key.hashCode());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.key);
    }

    public BrowseExploreIntent(Parcel in) {
        this.name = in.readString();
        this.key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrowseExploreIntent> CREATOR = new Creator<BrowseExploreIntent>() {
        @Override
        public final BrowseExploreIntent createFromParcel(Parcel source) {
            return new BrowseExploreIntent(source);
        }

        @Override
        public final BrowseExploreIntent[] newArray(int size) {
            return new BrowseExploreIntent[size];
        }
    };
}
