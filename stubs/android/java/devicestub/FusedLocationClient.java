/*
 * Stand-in for Play services' fused location client, which has no host under Robolectric or
 * without Play services: the last location is the fix that the start or a test set on
 * LocationSource (none until one is set). Update requests only keep that last location fresh on a
 * device, so here they register nothing and complete at once.
 */
package devicestub;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationClient extends FusedLocationProviderClient {
    public FusedLocationClient(Context context) {
        super(context);
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationSource.getLastLocation());
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}
