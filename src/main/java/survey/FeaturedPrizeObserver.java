package survey;

import androidx.lifecycle.Observer;

import com.almeren.client.fragments.survey.SurveyCompletePointsFragment;
import com.almeren.client.model.UserModel;
import com.almeren.client.widgets.PointsView;
import com.velrevel.client.panel.R;

import kotlin.Pair;

/**
 * Counts the points view up to the points the server holds once the user is loaded again.
 */
public final class FeaturedPrizeObserver implements Observer<Pair<UserModel, Integer>> {
    public final SurveyCompletePointsFragment fragment;

    public FeaturedPrizeObserver(SurveyCompletePointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Pair<UserModel, Integer> userAndPoints) {
        ((PointsView) fragment.requireView().findViewById(R.id.tvPoints)).animatePoints(userAndPoints.getSecond());
    }
}
