package p;

/**
 * Called once an activity's context is available: AndroidX's OnContextAvailableListener.
 */
public interface OnContextAvailableListener extends androidx.activity.contextaware.OnContextAvailableListener {
}
