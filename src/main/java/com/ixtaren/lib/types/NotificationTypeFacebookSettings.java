/*
 * Notification subtype with no fields of its own whose Parcel format is exactly the parent's; its
 * CREATOR lets unparceling yield this subtype rather than a plain Notification.
 */
package com.ixtaren.lib.types;

import android.os.Parcel;

public class NotificationTypeFacebookSettings extends Notification {

    public NotificationTypeFacebookSettings(Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes nothing after the parent's fields, so the Parcel constructor needs only
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Creator<NotificationTypeFacebookSettings> CREATOR = new Creator<NotificationTypeFacebookSettings>() {
        @Override
        public NotificationTypeFacebookSettings createFromParcel(Parcel in) {
            return new NotificationTypeFacebookSettings(in);
        }

        @Override
        public NotificationTypeFacebookSettings[] newArray(int size) {
            return new NotificationTypeFacebookSettings[size];
        }
    };
}
