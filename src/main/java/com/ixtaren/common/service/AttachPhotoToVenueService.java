/*
 * Background intent service that uploads a photo file to a venue, showing an optional ongoing
 * notification that is rewritten to a success or failure state when the request ends.
 * onHandleIntent runs attachPhoto on the service's worker thread and logs any failure. It then
 * always attempts a completion broadcast, so listeners hear back whether or not the upload worked.
 * attachPhoto checks the two required extras before doing any work. Notification id 0 is reused,
 * so each update replaces the previous one.
 */
package com.ixtaren.common.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixtaren.api.FoursquareApi;
import com.velrevel.client.panel.R;

import app.measurement.PendingIntentFlags;

import provider.LocationProvider;

import app.network.RequestManager;

import app.notification.NotificationBuilder;

/**
 * Requests a photo be attached to a venue by its id.
 */
public class AttachPhotoToVenueService extends IntentService {

    /**
     * The venue id and path extras are required; the notification flag is optional.
     */
    public static final String EXTRA_VENUE_ID = "AttachPhotoToVenueService.EXTRA_VENUE_ID";
    public static final String EXTRA_PATH = "AttachPhotoToVenueService.EXTRA_PATH";
    public static final String EXTRA_SHOW_UPLOAD_NOTIFICATION = "AttachPhotoToVenueService.EXTRA_SHOW_UPLOAD_NOTIFICATION";
    public static final String BROADCAST_SERVICE_COMPLETE = "AttachPhotoToVenueService.BROADCAST_SERVICE_COMPLETE";

    public AttachPhotoToVenueService() {
        super("AttachPhotoToVenueService");
    }

    public final void attachPhoto(Intent intent) throws Exception {

        if (!intent.hasExtra(EXTRA_VENUE_ID)) {
            throw new Exception("Missing extra user-id.");
        }

        if (!intent.hasExtra(EXTRA_PATH)) {
            throw new Exception("Missing extra photo-path.");
        }

        String id = intent.getStringExtra(EXTRA_VENUE_ID);
        String path = intent.getStringExtra(EXTRA_PATH);

        // A missing extra counts as true, so the notification is shown unless the caller passes
        // false.
        boolean showNotification = intent.getBooleanExtra(EXTRA_SHOW_UPLOAD_NOTIFICATION, true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationBuilder notification = null;

        if (showNotification) {
            // app notification
            notification = new NotificationBuilder(this, null);
            notification.mNotification.icon = R.drawable.ic_notification_accept;
            notification.setContentTitle("Foursquare");
            notification.setContentText("Adding photo.");
            notification.mNotification.when = System.currentTimeMillis();

            // setup pending intent
            Intent intent2 = new Intent();
            intent2.setAction(android.content.Intent.ACTION_VIEW);
            // Tapping the notification opens the venue's photos through a link built from the id;
            // for example, id "abc" gives a path ending in "venues/abc/photos".
            intent2.setData(Uri.parse("foursquare://venues/" + id + "/photos"));
            // NEW_TASK is needed when starting an activity from a non-activity context, and
            // CLEAR_TASK clears any existing task so the link opens fresh.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, intent2, PendingIntentFlags.defaultFlags());

            notification.contentIntent = contentIntent;
            // Ongoing, so the user cannot swipe the notification away while the upload runs.
            notification.setOngoing(true);
            Notification note1 = notification.build();

            // If the manager is null, the notification is built but never shown, and the later
            // updates are skipped too.
            if (notificationManager != null) {
                notificationManager.notify(0, note1);
            }
        }

        // The outcome is judged only by whether execute returns or throws.
        FoursquareApi.AddPhotoRequest r = new FoursquareApi.AddPhotoRequest(
                LocationProvider.lastLocation(),
                id, 1, path);
        try {
            RequestManager.getInstance().execute(r);
        } catch (Exception e) {
            // If the request fails, the notification is rewritten to the problem message
            // and made dismissable.
            if (notification != null && notificationManager != null) {
                notification.setOngoing(false);
                notification.setContentTitle("There was a problem sending your photo to Foursquare.");
                notification.mNotification.icon = R.drawable.ic_notification_ignore;
                notificationManager.notify(0, notification.build());
            }
            // The exception is rethrown so onHandleIntent logs it, and the success update below is
            // skipped.
            throw e;
        }
        if (notification != null && notificationManager != null) {
            // Only the text changes and ongoing is cleared; the original title stays.
            notification.setOngoing(false);
            notification.setContentText("Photo added.");
            notificationManager.notify(0, notification.build());
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            attachPhoto(intent);
        } catch (Exception e) {
            // Every failure, including a missing extra, ends here as a warning log rather than a
            // crash.
            Log.w("AttachPhotoToVenueService", "Attaching photo failed", e);
        }

        // report complete
        try {
            // Sent after success and failure alike, carrying no extra that says which. Any error
            // from sending is swallowed.
            sendBroadcast(new Intent(BROADCAST_SERVICE_COMPLETE));
        } catch (Exception e) {
            // ignored
        }
    }

}
