/*
 * Stand-in for the attribution tracker SDK (its renamed internals, called from MainApplication and
 * TrackingRepository). It keeps the tracker's local state and runs its tasks, and sends nothing
 * to the attribution server.
 */
package attribution;

import android.content.Context;
import android.text.TextUtils;

/** The app token and context the tracker starts with. */
public final class TrackerConfig {
    public final Context context;
    public final String appToken;
    /** State set on the instance before its core existed, handed on to the core. */
    public PendingState pendingState;

    public TrackerConfig(Context context, String appToken) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
    }

    /** A config needs a context and a non-empty app token. */
    public boolean isValid() {
        return context != null && !TextUtils.isEmpty(appToken);
    }
}
