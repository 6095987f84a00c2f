package dagger.hilt.android.internal.managers;

import android.app.Activity;

/**
 * An activity's component manager: Hilt's ActivityComponentManager.
 */
public final class a_2 extends ActivityComponentManager {
    public a_2(Activity activity) {
        super(activity);
    }
}
