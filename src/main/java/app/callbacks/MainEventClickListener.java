/*
 * Click handler that dismisses the main screen's bottom sheet. It feeds the activity a
 * DismissSheet event through the same handleEvent path that MainSheetObserver uses.
 */
package app.callbacks;

import android.view.View;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.viewmodels.MainViewModel;

public final class MainEventClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainEventClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.handleEvent(MainViewModel.UiEvent.DismissSheet.INSTANCE);
    }
}
