package tasks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.almeren.client.activities.settings.ProfileActivity;

/**
 * Labels each profile tab with the title of the page at its position.
 */
public final class ProfileTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
    public final ProfileActivity activity;

    public ProfileTabConfiguration(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(activity.getString(activity.getViewModel().getPageTitle(position)));
    }
}
