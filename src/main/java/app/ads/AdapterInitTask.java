/*
 * When run, hands the initializer and completion callback to a kind-0 AdapterPreloadRunnable on
 * the executor qa_2.a instead of doing that work inline.
 */
package app.ads;

import com.google.android.gms.internal.ads.qa_2;

public final class AdapterInitTask implements Runnable {
    public final Runnable onComplete;
    public final MobileAdsInitializer initializer;

    @Override
    public void run() {
        qa_2.a.execute(new AdapterPreloadRunnable(initializer, onComplete));
    }

    public AdapterInitTask(MobileAdsInitializer initializer, Runnable onComplete) {
        this.initializer = initializer;
        this.onComplete = onComplete;
    }
}
