/*
 * Adapts an androidx Observer to a ValueCallback, passing each non-null change on and dropping
 * nulls.
 */
package app.tracking;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer {
    public final ValueCallback observer;

    public ObserverAdapter(ValueCallback observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object t) {
        ValueCallback observer = this.observer;
        if (t != null) {
            observer.onValue(t);
        }
    }
}
