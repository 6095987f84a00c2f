/*
 * Handles the sign-in tap. It hides the keyboard, stores a new progress dialog on the activity and
 * logs an analytics event. It then reads and trims the email and password and checks that neither
 * is empty. If either is empty, the collected errors are set on the view model and no request is
 * made. Otherwise an MFA login is started through the user repository's API, and its single result
 * goes to a success consumer or an error consumer bound to the view model.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.ul;
import com.google.android.material.textfield.TextInputEditText;
import com.almeren.client.activities.LoginActivity;
import com.almeren.client.model.InitialMFA;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.viewmodels.LoginViewModel;
import com.velrevel.client.panel.R;

import app.viewmodels.callbacks.LoginErrorConsumer;
import app.viewmodels.callbacks.LoginSuccessConsumer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.LinkedHashSet;

import kotlin.text.StringsKt;
import m7.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ViewUtils.hideKeyboard(view);
        // The value returned by ul.d is kept as the activity's progressDialog before any
        // validation, so it is set on every tap.
        activity.progressDialog = ul.d(activity);
        LoginViewModel model = activity.getViewModel();
        String emailInput = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etEmail)).getText());
        String passwordInput = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPassword)).getText());
        model.trackingRepository.logEvent(R.string.analytics_event_signin_button_tap, null);
        // A LinkedHashSet keeps the errors in the order they were found, so both can be reported
        // together, email first.
        LinkedHashSet<LoginViewModel.LoginError> errors = new LinkedHashSet<>();
        String password = "";
        String email = StringsKt.trim(emailInput).toString();
        if (email == null) {
            email = "";
        }
        // The password is trimmed as well, so a password made only of spaces counts as empty.
        String trimmedPassword = StringsKt.trim(passwordInput).toString();
        if (trimmedPassword != null) {
            password = trimmedPassword;
        }
        // Each empty field adds its own marker. Example: an empty email and the password "pw" give
        // a set holding only LoginErrorFirst.
        if (email.length() == 0) {
            errors.add(LoginViewModel.LoginError.LoginErrorFirst.INSTANCE);
        }
        if (password.length() == 0) {
            errors.add(LoginViewModel.LoginError.LoginErrorSecond.INSTANCE);
        }
        if (!errors.isEmpty()) {
            model.errors.setValue(errors);
        } else {
            String encodedEmail = TextUtils.htmlEncode(email);
            Intrinsics.checkNotNullExpressionValue(encodedEmail, "htmlEncode(this)");
            UserRepository userRepository = model.userRepository;
            Single<InitialMFA> login = userRepository.foursquareApi.initiateMFALogin(encodedEmail, password);
            LoginSuccessConsumer onSuccess = new LoginSuccessConsumer(model, email, password);
            LoginErrorConsumer onError = new LoginErrorConsumer(model);
            // Subscribing starts the request; ConsumerSingleObserver routes the value to onSuccess
            // and any error to onError.
            login.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
    }

    public LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }
}
