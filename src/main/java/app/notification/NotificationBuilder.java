package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification builder whose tap action, small icon and time are set through the fields
 * {@link #contentIntent} and {@link #mNotification} ({@code icon}, {@code when}).
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    /** Holds the small icon and the time that {@link #build()} applies. */
    public final Notification mNotification = new Notification();

    /** Started when the notification is tapped; null for none. */
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    @Override
    public Notification build() {
        setContentIntent(contentIntent);
        setSmallIcon(mNotification.icon);
        if (mNotification.when != 0) {
            setWhen(mNotification.when);
        }
        return super.build();
    }
}
