package app.prize.listeners;

import androidx.appcompat.widget.AppCompatTextView;

import formatting.PointsFormatter;

import com.almeren.client.activities.redemption.PrizeRedemptionActivity;
import com.almeren.client.widgets.PointsLabelView;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;

/**
 * Refreshes the points text nested inside the points label view.
 */
public final class PointsInfoObserver implements ValueCallback {
    public final PrizeRedemptionActivity activity;

    public PointsInfoObserver(PrizeRedemptionActivity prizeRedemptionActivity) {
        this.activity = prizeRedemptionActivity;
    }

    /**
     * The emitted value is ignored; points are reread from the view model, so the label always shows
     * the current balance.
     */
    @Override
    public final void onValue(Object obj) {
        ((AppCompatTextView) ((PointsLabelView) this.activity.findViewById(R.id.pointsLabel)).findViewById(R.id.tvPointsInfo))
                .setText(PointsFormatter.format((int) this.activity.getViewModel().getPointsBalance()));
    }
}
