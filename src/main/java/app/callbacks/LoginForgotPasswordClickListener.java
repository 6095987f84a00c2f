package app.callbacks;

import android.view.View;

import com.almeren.client.activities.LoginActivity;
import com.almeren.client.viewmodels.LoginViewModel;
import com.velrevel.client.panel.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the tap and opens forgot password.
 */
public final class LoginForgotPasswordClickListener implements View.OnClickListener {
   public final LoginActivity activity;

   @Override
   public final void onClick(View view) {
      LoginActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LoginViewModel model = activity.getViewModel();
      model.trackingRepository.logEvent(R.string.analytics_event_forgotpassword_button_tap, null);
      // setValue rather than postValue: it runs on the main thread and delivers at once. The
   // screen's one navigation event opens forgot password.
      model.events.setValue(LoginViewModel.LoginEvent.LoginNavigated.INSTANCE);
   }

   public LoginForgotPasswordClickListener(LoginActivity activity) {
      this.activity = activity;
   }
}
