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
import jc.TaskExecutors;
import jc.TaskImpl;
import jc.TaskResult;
import p2.ContextCompat;
import ui.Intrinsics;
import zg.CheckInLocationListener;

/**
 * Checks in at the selected venue using the last known location.
 */
public final class CheckInClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((Button) activity.getCachedView(R.id.btnCheckIn)).setEnabled(false);
      ((ProgressBar) activity.getCachedView(R.id.progressBar)).setVisibility(0);
      VenueListAdapter adapter = activity.venueListAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("venueListAdapter");
         throw null;
      }
      Number selectedPosition = adapter.selectedPosition;
      // Nothing happens without a selected venue.
      if (selectedPosition != null) {
         int position = selectedPosition.intValue();
         MainViewModel model = activity.getViewModel();
         VenueListAdapter venueAdapter = activity.venueListAdapter;
         if (venueAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("venueListAdapter");
            throw null;
         }
         Venue2 venue = venueAdapter.venues.get(position);
         Intrinsics.checkNotNullParameter(venue, "venue");
         // 0 is PERMISSION_GRANTED; without fine location an alert is raised.
         if (ContextCompat.checkSelfPermission(model.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            TaskResult<Location> locationTask = model.locationClient.getLastLocation();
            CheckInLocationListener onLocation = new CheckInLocationListener(model, venue);
            TaskImpl task = (TaskImpl) locationTask;
            // Success is delivered on the main thread; failure goes to the view model.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onLocation);
            task.addOnFailureListener(new CheckInFailureListener(model));
         } else {
            model.alerts.setValue(MainViewModel.Alert.LocationPermissionRequired.INSTANCE);
         }
      }
   }

   public CheckInClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
