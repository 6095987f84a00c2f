package integrity;

import android.content.Context;

import app.suppliers.Supplier;

/**
 * Stand-in for Play Integrity's internal component: supplies one IntegrityManager for the context.
 */
public final class IntegrityComponent {
    public final Supplier<IntegrityManager> managerProvider;

    public IntegrityComponent(Context context) {
        IntegrityManager manager = new IntegrityManager(context);
        this.managerProvider = () -> manager;
    }
}
