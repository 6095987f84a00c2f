/*
 * Logs an analytics event for the profile button and then sets the main view model's UI event to
 * HideSheet, leaving what happens next to whatever observes those events.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the profile tap, then asks the screen to open the profile.
 */
public final class ProfileClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      MainViewModel model = activity.getViewModel();
      model.trackingRepository.logEvent(R.string.analytics_event_profile_button_tap, null);
      // setValue delivers synchronously and must be called on the main thread, where click
      // handlers run.
      model.uiEvents.setValue(MainViewModel.UiEvent.HideSheet.INSTANCE);
   }

   public ProfileClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
