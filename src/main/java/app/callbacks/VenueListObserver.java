package app.callbacks;

import android.content.ContextWrapper;
import android.widget.ProgressBar;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.adapters.VenueListAdapter;
import com.velrevel.client.panel.R;

import java.util.List;

import app.tracking.AuthManager;
import app.tracking.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loaded venues, or the no-nearby message when there are none, and hides the progress
 * spinner.
 */
public final class VenueListObserver implements ValueCallback, AuthManager.AuthCallback {
    public final ContextWrapper wrapper;

    public VenueListObserver(ContextWrapper contextWrapper) {
        this.wrapper = contextWrapper;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        // Assumes the wrapper is a MainActivity; any other type throws ClassCastException.
        MainActivity mainActivity = (MainActivity) this.wrapper;
        List list = (List) obj;
        ((ProgressBar) mainActivity.findCachedView(R.id.progressBar)).setVisibility(8);
        // With no venue near the location the sheet says so; a list with venues hides the message.
        new NoNearbyVisibilityTask(mainActivity, list.isEmpty()).run();
        VenueListAdapter venueListAdapter = mainActivity.venueListAdapter;
        if (venueListAdapter != null) {
            venueListAdapter.updateVenues(list);
        } else {
            // Reached only when the adapter was never set; this reports it and throws.
            Intrinsics.throwUninitializedPropertyAccessException("venueListAdapter");
            throw null;
        }
    }
}
