/*
 * Reacts to each redemption history state by updating a PrizeRedemptionHistoryActivity. One state
 * fills and expands a support action sheet, and one pushes payouts into the list and chooses
 * between the list and an empty layout. Another opens settings routed to support, and another
 * finishes the activity. Any other state type is ignored. The history bottom sheet behavior must
 * be set before the sheet-expanding state arrives.
 */
package com.almeren.client.activities.redemption;

import adapters.PayoutHistoryAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.almeren.client.activities.settings.SettingsActivity;
import com.almeren.client.model.PayoutModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel;
import com.almeren.client.widgets.ActionCardView;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrizeRedemptionEventObserver implements ValueCallback {
    public final PrizeRedemptionHistoryActivity activity;

    public PrizeRedemptionEventObserver(PrizeRedemptionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object o) {
        PrizeRedemptionHistoryViewModel.RedemptionHistoryState redemptionHistoryState2 = (PrizeRedemptionHistoryViewModel.RedemptionHistoryState) o;
        Intent intent;
        PrizeRedemptionHistoryActivity activity = this.activity;
        int zero = PrizeRedemptionHistoryActivity.ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(redemptionHistoryState2, "it");
        // This state hides the card title (8 is View.GONE) and binds the card with an empty title,
        // the history message, a collapse action, the support button title and an error action.
        if (redemptionHistoryState2 instanceof PrizeRedemptionHistoryViewModel.RedemptionHistoryState.LoadingState) {
            activity.setStatusBarColor(R.color.white_faded);
            ((TextView) ((ActionCardView) activity.findViewCached(R.id.viewActionCardHistory)).getCachedView(R.id.tvTitle)).setVisibility(8);
            ActionCardView cardView = (ActionCardView) activity.findViewCached(R.id.viewActionCardHistory);
            Intrinsics.checkNotNullExpressionValue(cardView, "viewActionCardHistory");
            String string = activity.getString(R.string.prize_history_bottom_sheet_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.prize\u2026ory_bottom_sheet_message)");
            SupportSheetCollapseAction listener = new SupportSheetCollapseAction(activity);
            String string2 = activity.getString(R.string.prize_history_support_button_title);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.prize\u2026ory_support_button_title)");
            // The last five arguments keep their defaults.
            cardView.bindActionCardView("", string, listener, string2,
                    new SupportSheetErrorAction(activity), null, null, null, null, false);
            View fadeView = activity.findViewCached(R.id.viewActionCardFadeHistory);
            Intrinsics.checkNotNullExpressionValue(fadeView, "viewActionCardFadeHistory");
            fadeView.setVisibility(0);
            // If historyBottomSheetBehavior is still unassigned here, the Kotlin helper throws
            // UninitializedPropertyAccessException, and the throw after it is never reached.
            BottomSheetBehavior<View> behavior = activity.historyBottomSheetBehavior;
            if (behavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("historyBottomSheetBehavior");
                throw null;
            }
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (redemptionHistoryState2 instanceof PrizeRedemptionHistoryViewModel.RedemptionHistoryState.Redemptions) {
            RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewCached(R.id.recyclerHistory)).getAdapter();
            // A missing adapter, or one of another type, is skipped without error, but the
            // visibility switch below still runs.
            PayoutHistoryAdapter adapter2 = adapter instanceof PayoutHistoryAdapter ? (PayoutHistoryAdapter) adapter : null;
            if (adapter2 != null) {
                List<PayoutModel> payouts = ((PrizeRedemptionHistoryViewModel.RedemptionHistoryState.Redemptions) redemptionHistoryState2).payouts;
                Intrinsics.checkNotNullParameter(payouts, "value");
                // The whole list is replaced and notifyDataSetChanged redraws every row, so each
                // Redemptions state acts as a full snapshot rather than a change set.
                adapter2.payouts = payouts;
                adapter2.notifyDataSetChanged();
            }
            // An empty payouts list hides the recycler and shows layoutHistoryEmpty, and a
            // non-empty list does the reverse, so exactly one of the two is visible afterwards.
            if (((PrizeRedemptionHistoryViewModel.RedemptionHistoryState.Redemptions) redemptionHistoryState2).payouts.isEmpty()) {
                View findCachedView = (RecyclerView) activity.findViewCached(R.id.recyclerHistory);
                Intrinsics.checkNotNullExpressionValue(findCachedView, "recyclerHistory");
                findCachedView.setVisibility(8);
                View findCachedView2 = (LinearLayout) activity.findViewCached(R.id.layoutHistoryEmpty);
                Intrinsics.checkNotNullExpressionValue(findCachedView2, "layoutHistoryEmpty");
                findCachedView2.setVisibility(0);
            } else {
                View findCachedView3 = (RecyclerView) activity.findViewCached(R.id.recyclerHistory);
                Intrinsics.checkNotNullExpressionValue(findCachedView3, "recyclerHistory");
                findCachedView3.setVisibility(0);
                View findCachedView4 = (LinearLayout) activity.findViewCached(R.id.layoutHistoryEmpty);
                Intrinsics.checkNotNullExpressionValue(findCachedView4, "layoutHistoryEmpty");
                findCachedView4.setVisibility(8);
            }
        } else if (redemptionHistoryState2 instanceof PrizeRedemptionHistoryViewModel.RedemptionHistoryState.ErrorState) {
            intent = new Intent(activity, SettingsActivity.class);
            // route_to_support is sent as true, and this activity is left running beneath the
            // settings screen.
            intent.putExtra("route_to_support", true);
            activity.startActivity(intent);
        } else if (redemptionHistoryState2 instanceof PrizeRedemptionHistoryViewModel.RedemptionHistoryState.EmptyState) {
            // EmptyState closes the screen instead of showing the empty layout, which only the
            // Redemptions branch toggles.
            activity.finish();
        }
    }
}
