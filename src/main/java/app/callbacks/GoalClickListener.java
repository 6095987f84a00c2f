package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.model.PrizeModel;
import com.almeren.client.viewmodels.MainViewModel;
import com.almeren.client.widgets.HomeActionView;
import com.velrevel.client.panel.R;
import java.util.Objects;
import ui.Intrinsics;

/**
 * Handles taps on the goal card on the home screen.
 */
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
        HomeActionView requestReview = (HomeActionView) this$0.findCachedView(R.ViewId.viewGoal);
        // The tap counts as a goal only for a GOAL card that has both a title and a nudge title.
        // Otherwise the tap does nothing.
        if (requestReview.actionType == HomeActionView.HomeActionType.GOAL && requestReview.title != null && requestReview.nudgeTitle != null) {
            isGoal = true;
        }
        Objects.requireNonNull(viewModel);
        if (isGoal) {
            PrizeModel featuredPrize = viewModel.prizeRepository.featuredPrize;
            // A prize is redeemed only when the remaining check-in count covers its cost, for
            // example 10 remaining against a cost of 8. Otherwise the app-update event is sent.
            if (featuredPrize != null && viewModel.getRemainingCheckInCount() >= featuredPrize.getCost()) {
                PrizeModel prize = viewModel.prizeRepository.featuredPrize;
                if (prize != null) {
                    viewModel.uiEvents.emit(new MainViewModel.UiEvent.RedeemGoal(prize));
                }
            } else {
                viewModel.uiEvents.emit(MainViewModel.UiEvent.ShowAppUpdate.INSTANCE);
            }
        }
    }
}
