/*
 * Names each tab from the Page enum: position i picks Page.values()[i], so tab order follows enum
 * declaration order, and position 0 shows the first constant's title string.
 */
package app.prize.listeners;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.almeren.client.activities.redemption.PrizeRedemptionActivity;

public final class PrizeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final PrizeRedemptionActivity activity;

    public PrizeTabConfigurator(PrizeRedemptionActivity prizeRedemptionActivity) {
        this.activity = prizeRedemptionActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        Context context = this.activity;
        // A position at or beyond the number of Page constants throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(context.getString(PrizeRedemptionActivity.Page.values()[i].getTitle()));
    }
}
