/*
 * Receives a new featured-prize list and pushes it into the main activity's adapter. The adapter
 * must be assigned before the first value arrives.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.adapters.FeaturePrizeListAdapter;

import java.util.List;

import app.tracking.ValueCallback;
import kotlin.jvm.internal.Intrinsics;

public final class FeaturePrizeObserver implements ValueCallback {
    public final MainActivity activity;

    public FeaturePrizeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        MainActivity mainActivity = this.activity;
        FeaturePrizeListAdapter featurePrizeListAdapter = mainActivity.featurePrizeListAdapter;
        if (featurePrizeListAdapter != null) {
            // The list replaces the adapter's items whole rather than merging, and
            // notifyDataSetChanged rebinds every row.
            featurePrizeListAdapter.items = (List) obj;
            featurePrizeListAdapter.notifyDataSetChanged();
            return;
        }
        // Kotlin's helper always throws here, so a value that arrives before the adapter is set
        // fails at once; the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("featurePrizeListAdapter");
        throw null;
    }
}
