/*
 * Handles a tap on the check-in button by disabling the button, showing the progress bar and then
 * starting a check-in for the venue selected in the venue list. The check-in asks the fused
 * location client for the last known location and hands the result to a CheckInLocationListener
 * built from the main view model and the chosen venue. A failed location task goes to a
 * CheckInFailureListener built from the same view model. Without fine location permission, a
 * NoLocationPermissionError is set on the view model's error events instead. When no venue is
 * selected, the method returns after the two view changes.
 */
package app.callbacks;

import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.adapters.VenueListAdapter;
import com.almeren.client.model.Venue2;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import ea.CheckInFailureListener;
import androidx.core.content.ContextCompat;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;
import zg.CheckInLocationListener;

public final class CheckInClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((Button) activity.findCachedView(R.id.btnCheckIn)).setEnabled(false);
      ((ProgressBar) activity.findCachedView(R.id.progressBar)).setVisibility(0);
      VenueListAdapter adapter = activity.venueListAdapter;
      // venueListAdapter is a late-initialised property, so a null here means it was read before
      // being set; the throw helper always throws, which makes the following throw null
      // unreachable.
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("venueListAdapter");
         throw null;
      }
      // A null position means no row is selected, and the whole check-in branch is skipped.
      Number selectedPosition = adapter.getSelectedPosition();
      if (selectedPosition != null) {
         int position = selectedPosition.intValue();
         MainViewModel model = activity.getViewModel();
         VenueListAdapter venueAdapter = activity.venueListAdapter;
         if (venueAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("venueListAdapter");
            throw null;
         }
         // The selected position indexes straight into the adapter's venue list, so it has to stay
         // in step with that list.
         Venue2 venue = venueAdapter.getVenues().get(position);
         Intrinsics.checkNotNullParameter(venue, "venue");
         // 0 is PERMISSION_GRANTED; without fine location an error is raised.
         if (ContextCompat.checkSelfPermission(model.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // getLastLocation can succeed with a null Location when the device has none cached,
            // and the listener receives that null as it is.
            Task<Location> task = model.fusedLocationClient.getLastLocation();
            CheckInLocationListener onLocation = new CheckInLocationListener(model, venue);
            // The MAIN_THREAD executor runs the success listener on the UI thread, so it may touch
            // LiveData and views directly.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onLocation);
            // Without an executor argument, the failure listener also runs on the main thread.
            task.addOnFailureListener(new CheckInFailureListener(model));
         } else {
            model.errorEvents.setValue(MainViewModel.ErrorState.NoLocationPermissionError.INSTANCE);
         }
      }
   }

   public CheckInClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
