/*
 * Handles taps on the home goal view. When that view is a goal with both titles set, it asks the
 * main view model to redeem the goal prize or to show the app-update event. A tap on the view in
 * any other state does nothing.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.MainViewModel;
import com.almeren.client.widgets.HomeActionView;
import com.velrevel.client.panel.R;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class GoalClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public GoalClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MainViewModel viewModel = this$0.getViewModel();
        boolean isGoal = false;
        HomeActionView requestReview = (HomeActionView) this$0.findCachedView(R.id.viewGoal);
        // All three checks must hold; a goal view that lacks its title or nudge title counts as
        // not a goal.
        if (requestReview.actionType == HomeActionView.HomeActionType.GOAL && requestReview.getTitle() != null && requestReview.getNudgeTitle() != null) {
            isGoal = true;
        }
        // Throws NullPointerException before anything is emitted if the view model is missing.
        Objects.requireNonNull(viewModel);
        if (isGoal) {
            PrizeModel featuredPrize = viewModel.prizeRepository.getGoalPrize();
            // A prize is redeemed only when the points cover its cost, for example 10 points
            // against a cost of 8. Otherwise the app-update event is sent.
            if (featuredPrize != null && viewModel.currentPoints() >= featuredPrize.getCost()) {
                // The prize is read again and null-checked, so nothing is emitted if this second
                // read finds no prize.
                PrizeModel prize = viewModel.prizeRepository.getGoalPrize();
                if (prize != null) {
                    viewModel.uiEvents.emit(new MainViewModel.UiEvent.RedeemGoal(prize));
                }
            } else {
                viewModel.uiEvents.emit(MainViewModel.UiEvent.ShowAppUpdate.INSTANCE);
            }
        }
    }
}
