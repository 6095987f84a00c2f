package contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Called once an activity's context is available: AndroidX's OnContextAvailableListener.
 */
public interface ContextAvailableListener extends OnContextAvailableListener {
}
