/*
 * Stand-in for Play services' fused location provider (and its activity-transition updates), which
 * has no host under Robolectric or without Play services. The start or a test sets fixes with
 * setLocation; each fix becomes the last location and is delivered, as a LocationResult, to every
 * PendingIntent registered for updates. Nothing is made up: with no fix set there is no location.
 */
package devicestub;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSource {
    private static Location lastLocation;
    private static final List<PendingIntent> locationReceivers = new ArrayList<>();
    private static final List<PendingIntent> transitionReceivers = new ArrayList<>();

    private LocationSource() {
    }

    public static synchronized Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Registers the receiver for location updates; the request's intervals are not simulated, each
     * set fix is delivered at once.
     */
    public static synchronized Task<Void> requestUpdates(LocationRequest request, PendingIntent receiver) {
        if (!locationReceivers.contains(receiver)) {
            locationReceivers.add(receiver);
        }
        return Tasks.forResult(null);
    }

    public static synchronized Task<Void> removeUpdates(PendingIntent receiver) {
        locationReceivers.remove(receiver);
        return Tasks.forResult(null);
    }

    public static synchronized Task<Void> requestActivityTransitions(ActivityTransitionRequest request, PendingIntent receiver) {
        if (!transitionReceivers.contains(receiver)) {
            transitionReceivers.add(receiver);
        }
        return Tasks.forResult(null);
    }

    public static synchronized Task<Void> removeActivityTransitions(PendingIntent receiver) {
        transitionReceivers.remove(receiver);
        return Tasks.forResult(null);
    }

    public static synchronized List<PendingIntent> locationReceivers() {
        return Collections.unmodifiableList(new ArrayList<>(locationReceivers));
    }

    public static synchronized List<PendingIntent> transitionReceivers() {
        return Collections.unmodifiableList(new ArrayList<>(transitionReceivers));
    }

    /**
     * Sets a new fix and hands it to every registered receiver.
     */
    public static void setLocation(Context context, Location location) {
        List<PendingIntent> receivers;
        synchronized (LocationSource.class) {
            lastLocation = location;
            receivers = new ArrayList<>(locationReceivers);
        }
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        for (PendingIntent receiver : receivers) {
            Intent fill = new Intent();
            fill.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", result);
            try {
                receiver.send(context, 0, fill);
            } catch (PendingIntent.CanceledException e) {
                removeUpdates(receiver);
            }
        }
    }

    /**
     * Forgets the fix and every receiver.
     */
    public static synchronized void reset() {
        lastLocation = null;
        locationReceivers.clear();
        transitionReceivers.clear();
    }
}
