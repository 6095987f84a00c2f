/*
 * The owner object serves two roles. As an Rx Consumer, the owner must be a CompletableSubject,
 * which it fails with a login exception. As a value callback, the owner must be the main activity,
 * which it updates for an error state. Calling a method with the wrong owner type throws
 * ClassCastException.
 */
package app.callbacks;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MainStateObserver implements ValueCallback, Consumer {
    public final Object owner;

    public MainStateObserver(Object obj) {
        this.owner = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        CompletableSubject completableSubject = (CompletableSubject) this.owner;
        // The incoming value is ignored; every call errors the subject with a LoginException built
        // with true.
        completableSubject.onError(new UserRepository.LoginException(true));
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        MainActivity mainActivity = (MainActivity) this.owner;
        MainViewModel.ErrorState errorState = (MainViewModel.ErrorState) obj;
        // A post-check-in error hides the spinner (GONE) and re-enables the check-in button. A
        // venue-fetch error only hides the spinner.
        if (Intrinsics.areEqual(errorState, MainViewModel.ErrorState.PostCheckInError.INSTANCE)) {
            ((ProgressBar) mainActivity.findCachedView(R.id.progressBar)).setVisibility(8);
            ((Button) mainActivity.findCachedView(R.id.btnCheckIn)).setEnabled(true);
        } else if (Intrinsics.areEqual(errorState, MainViewModel.ErrorState.FetchVenuesError.INSTANCE)) {
            ((ProgressBar) mainActivity.findCachedView(R.id.progressBar)).setVisibility(8);
        }
        // Every error state, including any that matches neither branch, shows its message resource
        // as a short toast.
        Toast.makeText(mainActivity, errorState.getMessageRes(), Toast.LENGTH_SHORT).show();
    }
}
