package app.callbacks;

import android.widget.Button;
import android.widget.ProgressBar;

import com.almeren.client.activities.MainActivity;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.MainViewModel;
import com.velrevel.client.panel.R;

import app.tracking.ValueCallback;
import app.ui.ToastUtils;
import io.reactivex.rxjava3.subjects.CompletableSubject;

/**
 * The owner depends on the role. It is a CompletableSubject when used as a consumer and a
 * MainActivity when used as an observer.
 */
public final class MainStateObserver implements ValueCallback, th.e_2 {
    public final Object owner;

    public MainStateObserver(Object obj) {
        this.owner = obj;
    }

    @Override // th.e_2
    public final void accept(Object obj) {
        CompletableSubject completableSubject = (CompletableSubject) this.owner;
        // Fails the subject with a login exception, whatever value was passed in.
        completableSubject.onError(new UserRepository.LoginException(true));
    }

    @Override // app.tracking.ValueCallback
    public final void onValue(Object obj) {
        MainActivity mainActivity = (MainActivity) this.owner;
        MainViewModel.ErrorState errorState = (MainViewModel.ErrorState) obj;
        // A check-in error hides the spinner and enables the button again. A venue fetch error
        // only hides the spinner.
        if (ui.g_2.a(errorState, MainViewModel.ErrorState.PostCheckInError.INSTANCE)) {
            ((ProgressBar) mainActivity._$_findCachedViewById(R.id.progressBar)).setVisibility(8);
            ((Button) mainActivity._$_findCachedViewById(R.id.btnCheckIn)).setEnabled(true);
        } else if (ui.g_2.a(errorState, MainViewModel.ErrorState.FetchVenuesError.INSTANCE)) {
            ((ProgressBar) mainActivity._$_findCachedViewById(R.id.progressBar)).setVisibility(8);
        }
        // Every error state shows its message, including those not matched above.
        ToastUtils.showToast(mainActivity, errorState.messageRes);
    }
}
