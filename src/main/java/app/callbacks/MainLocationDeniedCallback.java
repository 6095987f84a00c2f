/*
 * Shows the main activity's denied-permission dialog when a location-permission result is a
 * denial, and ignores every other result.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.util.LocationPermissionsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MainLocationDeniedCallback implements LocationPermissionsUtil.PermissionResultCallback {

    public final MainActivity activity;

    public MainLocationDeniedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LocationPermissionsUtil.Result result) {
        MainActivity this$0 = activity;
        LocationPermissionsUtil.Result it = result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Throws if the result is null, before any branch runs.
        Intrinsics.checkNotNullParameter(it, "it");
        switch (it) {
            case DENIED:
                this$0.locationPermissions.showDeniedDialog(this$0);
                break;
            // Granted and rationale results fall here and change nothing.
            default:
                break;
        }
    }
}
