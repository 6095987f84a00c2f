/*
 * Logs an analytics event for the home-screen redeem button and then sets the main view model's UI
 * event to DismissSheet for its observers to act on.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the redeem tap, then asks the screen to open the prizes.
 */
public final class RedeemClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      MainViewModel model = activity.getViewModel();
      model.trackingRepository.logEvent(R.string.analytics_event_homescreen_redeem_button_tap, null);
      // A shared singleton is used for the event, so every tap sets the same instance; setValue
      // requires the main thread.
      model.uiEvents.setValue(MainViewModel.UiEvent.DismissSheet.INSTANCE);
   }

   public RedeemClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
