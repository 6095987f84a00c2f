/*
 * Models a contact outside the network with an id, a network label, names, an email list and a
 * photo URL, carried across a Parcel. The Parcel constructor reads fields in the order
 * writeToParcel writes them, so the two must change together.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Contact outside the network. Equality uses only userId, firstName and lastName, so network,
 * emails and photoUrl are ignored. hashCode uses the same three fields.
 */
public class OffNetworkUser implements ParcelableModel, Parcelable {

    public long userId;
    public String network;
    public String firstName;
    public String lastName;
    public ArrayList<String> emails;
    public String photoUrl;

    /**
     * Starts emails as an empty list so callers can add to it without a null check, whereas the
     * Parcel constructor takes whatever list was written, which can be null.
     */
    public OffNetworkUser() {
        emails = new ArrayList<String>();
    }

    @Override
    public final boolean equals(Object object) {
        boolean equals = false;

        if (object != null && object instanceof OffNetworkUser) {
            final OffNetworkUser temp = (OffNetworkUser) object;

            // TextEntities.equals treats two null names as equal, so two users with id 0 and no
            // names compare equal.
            if (this.userId == temp.userId && TextUtils.equals(this.firstName, temp.firstName) && TextUtils.equals(this.lastName, temp.lastName)) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, so id 5 gives 5
        // because the high half is 0; the names then mix in with multiplier 31, and a null name
        // adds 0.
        int result = (int) (userId ^ (userId >>> 32));
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        return result;
    }

    public OffNetworkUser(Parcel in) {
        userId = in.readLong();
        network = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        emails = in.createStringArrayList();
        photoUrl = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(network);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeStringList(emails);
        dest.writeString(photoUrl);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<OffNetworkUser> CREATOR = new Creator<OffNetworkUser>() {
        @Override
        public OffNetworkUser createFromParcel(Parcel in) {
            return new OffNetworkUser(in);
        }

        @Override
        public OffNetworkUser[] newArray(int size) {
            return new OffNetworkUser[size];
        }
    };
}
