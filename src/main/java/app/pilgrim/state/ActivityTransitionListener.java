package app.pilgrim.state;

import android.content.Context;

import com.ixtaren.internal.api.types.BackgroundWakeupSource;
import com.google.android.gms.location.ActivityTransitionResult;

/**
 * Interface for PilgrimEngine modules that want to receive activity transition events.
 */
public interface ActivityTransitionListener extends EngineModule {
    /**
     * Called when an activity transition is detected.
     *
     * @param context          The Android context
     * @param result           The activity transition result
     * @param wakeupSource     The source that triggered this wakeup
     * @param wakeupFlag       The engine's flag for this wakeup
     */
    void onActivityTransition(Context context, ActivityTransitionResult result,
                             BackgroundWakeupSource wakeupSource, PilgrimEngine.WakeupFlag wakeupFlag);
}
