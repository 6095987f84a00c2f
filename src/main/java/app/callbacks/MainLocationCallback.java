/*
 * Responds to a location-permission result on the main activity. A grant or a rationale result
 * goes on to the view model's check-in with false, and a denial shows the denied dialog.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.util.LocationPermissionsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MainLocationCallback implements LocationPermissionsUtil.PermissionResultCallback {

    public final MainActivity activity;

    public MainLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LocationPermissionsUtil.Result result) {
        MainActivity this$0 = activity;
        LocationPermissionsUtil.Result it = result;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        switch (it) {
            case GRANTED:
            // Both results share one branch, so a rationale result proceeds exactly as a grant
            // does.
            case SHOW_RATIONALE:
                this$0.getViewModel().onCheckInClicked(false);
                break;
            case DENIED:
                this$0.locationPermissions.showDeniedDialog(this$0);
                break;
            // Any other result leaves the screen unchanged.
            default:
                break;
        }
    }
}
