/*
 * On a tap, hides the soft keyboard for the tapped view's window, resets the activity's check-in
 * state and then hides the check-in bottom sheet.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.activities.MainActivity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInSheetClickListener implements View.OnClickListener {
   public final MainActivity activity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The view's context and window token are needed to reach the input method manager, so a
      // null view fails here with a clear message.
      Intrinsics.checkNotNullExpressionValue(view, "it");
      ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
      // The reset runs before the sheet is hidden, so the sheet never hides while still showing
      // stale check-in input.
      activity.resetCheckIn();
      BottomSheetBehavior<View> checkInBehavior = activity.checkInBehavior;
      // checkInBehavior is late-initialised; reading it before setup throws through the helper.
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
