/*
 * Reacts to a location-permission result for the main activity. A denial shows the activity's
 * denied dialog. A rationale result on API level 30 or higher asks for background location access.
 * Any other result does nothing.
 */
package app.callbacks;

import android.os.Build;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.util.LocationPermissionsUtil;
import androidx.core.app.ActivityCompat;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundLocationCallback implements LocationPermissionsUtil.PermissionResultCallback {

    public final MainActivity activity;

    public BackgroundLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LocationPermissionsUtil.Result result) {
        MainActivity this$0 = activity;
        LocationPermissionsUtil.Result it = result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        switch (it) {
            case DENIED:
                this$0.locationPermissions.showDeniedDialog(this$0);
                break;
            case SHOW_RATIONALE:
                LocationPermissionsUtil locationPermissionsUtil = this$0.locationPermissions;
                Objects.requireNonNull(locationPermissionsUtil);
                // Below API level 30 the rationale result is dropped and no request is made.
                if (Build.VERSION.SDK_INT >= 30) {
                    locationPermissionsUtil.prepareBackground(this$0);
                    // Request code 1 comes back with the system's answer in the activity's
                    // permission-result callback.
                    ActivityCompat.requestPermissions(this$0, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 1);
                }
                break;
            default:
                break;
        }
    }
}
