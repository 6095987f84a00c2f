package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.activities.MainActivity;

import m7.ViewUtils;
import ui.Intrinsics;

/**
 * Closes the check-in sheet, hiding the keyboard first and clearing the check-in before hiding.
 */
public final class CheckInSheetClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(view, "it");
      ViewUtils.hideKeyboard(view);
      activity.resetCheckIn();
      BottomSheetBehavior<View> checkInBehavior = activity.checkInBehavior;
      // Throws if the sheet was not set up before a click.
      if (checkInBehavior == null) {
         Intrinsics.throwUninitializedPropertyAccessException("checkInBehavior");
         throw null;
      }
      // 5 is BottomSheetBehavior.STATE_HIDDEN
      checkInBehavior.setState(5);
   }

   public CheckInSheetClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
