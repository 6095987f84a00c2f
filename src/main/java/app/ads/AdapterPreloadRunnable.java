/*
 * Runnable with two jobs chosen by kind: kind 1 passes the stored string to target.b, and kind 0
 * initializes mediation adapters for an initializer. For kind 0 it copies the configuration while
 * holding the store's lock and stops if there are no configs. It then runs the completion callback
 * and groups adapter class names by network. Each network that has a wrapper, is not yet
 * initialized and passes j1() is asked to initialize with its list. A Throwable from one adapter
 * is caught, so the loop moves on to the others.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.f6_2;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.s9_2;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.x6_2;
import com.google.android.gms.internal.ads.y70;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.ads.z70;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterPreloadRunnable implements Runnable {
    /**
     * Holds the completion Runnable for kind 0 or the adapter class name String for kind 1; run
     * casts it to match kind.
     */
    public final Object payload;
    public final Object target;

    @Override
    public void run() {
        if (kind == 0) {
            MobileAdsInitializer initializer = (MobileAdsInitializer) target;
            Runnable onComplete = (Runnable) payload;
            Context context = initializer.context;
            fb.i_2.f("Adapters must be initialized on the main thread.");
            x6_2 configStore = AdServices.adsRuntime().g();
            configStore.k();
            f6_2 configSnapshot;
            // Copying k and l while holding configStore.a gives a matching pair of values even if
            // another thread changes the store.
            synchronized (configStore.a) {
                configSnapshot = new f6_2(configStore.k, configStore.l);
            }
            HashMap<String, z70> configMap = configSnapshot.d;
            // With no configs the method returns before onComplete, so the callback does not run
            // in that case.
            if (configMap == null || configMap.isEmpty()) {
                return;
            }
            // If onComplete throws, adapter initialization is skipped entirely.
            if (onComplete != null) {
                try {
                    onComplete.run();
                } catch (Throwable throwable) {
                    return;
                }
            }
            // When v3_2.J is null nothing is initialized, even though onComplete has already run.
            v3_2 mediationManager = v3_2.J;
            if (mediationManager != null) {
                Collection<z70> initializationConfigs = configMap.values();
                HashMap<String, List<String>> adaptersMap = new HashMap<String, List<String>>();
                nb.d_2<Context> unwrappedContext = new nb.d_2<>(context);
                for (z70 initializationConfig : initializationConfigs) {
                    for (y70 adapter : initializationConfig.a) {
                        String className = adapter.k;
                        for (String network : adapter.c) {
                            // Every network gets an entry even when the adapter's class name is
                            // null. For example, an adapter with k null and c ["x"] leaves x
                            // mapped to an empty list. Two adapters that name the same network
                            // append to one list.
                            if (!adaptersMap.containsKey(network)) {
                                adaptersMap.put(network, new ArrayList<String>());
                            }
                            if (className != null) {
                                adaptersMap.get(network).add(className);
                            }
                        }
                    }
                }
                for (Map.Entry<String, List<String>> entry : adaptersMap.entrySet()) {
                    String adapter = entry.getKey();
                    try {
                        z4_2 adapterWrapper = mediationManager.I.a(adapter);
                        r80 initializer2;
                        // Skips a network that has no wrapper, whose adapter is already
                        // initialized, or whose j1() returns false.
                        if (adapterWrapper == null || (initializer2 = adapterWrapper.a).isInitialized() || !initializer2.j1())
                            continue;
                        initializer2.c3(unwrappedContext, adapterWrapper.b, entry.getValue());
                        final String logMessage = String.valueOf(adapter);
                        if (logMessage.length() == 0) continue;
                        "Initialized rewarded video mediation adapter ".concat(logMessage);
                    } catch (Throwable ignored) {
                        new StringBuilder(f0.b_2.a(adapter, 56));
                    }
                }
            }
        } else {
            ((s9_2) target).b((String) payload);
        }
    }

    /**
     * Picks the branch in run: 0 initializes adapters, and any other value (1 from its
     * constructor) calls s9_2.b.
     */
    public final int kind;

    public AdapterPreloadRunnable(s9_2 adapter, String adapterClassName) {
        kind = 1;
        this.target = adapter;
        this.payload = adapterClassName;
    }

    public AdapterPreloadRunnable(MobileAdsInitializer initializer, Runnable onComplete) {
        kind = 0;
        this.target = initializer;
        this.payload = onComplete;
    }
}
