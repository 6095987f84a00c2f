/*
 * Forwards each observed value to the main activity's handleEvent. Each value must be a
 * MainViewModel.UiEvent, or the cast throws ClassCastException.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;

import app.tracking.ValueCallback;

public final class MainSheetObserver implements ValueCallback {
    public final MainActivity activity;

    public MainSheetObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        MainActivity mainActivity = this.activity;
        mainActivity.handleEvent((MainViewModel.UiEvent) obj);
    }
}
