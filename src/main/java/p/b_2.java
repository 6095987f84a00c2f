package p;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Called once an activity's context is available: AndroidX's OnContextAvailableListener, whose
 * callback the implementers name a.
 */
public interface b_2 extends OnContextAvailableListener {
    void a(Context context);

    @Override
    default void onContextAvailable(Context context) {
        a(context);
    }
}
