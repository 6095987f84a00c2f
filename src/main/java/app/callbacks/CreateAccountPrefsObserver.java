/*
 * Serves two callers through one owner reference. As an error consumer it stores a survey question
 * on a SurveyRepository. As a value callback it applies a country's email opt-in settings to the
 * CreateAccountActivity form. Each instance works only for the method that matches its owner's
 * type; the other method fails its cast.
 */
package app.callbacks;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.panel.SurveyRepository;
import app.tracking.ValueCallback;
import com.almeren.client.activities.CreateAccountActivity;
import com.almeren.client.model.CountryCode;
import com.almeren.client.model.SurveyQuestionModel;
import com.velrevel.client.panel.R;
import functions.ErrorConsumer;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class CreateAccountPrefsObserver implements ValueCallback, ErrorConsumer {

    public final Object owner;

    public CreateAccountPrefsObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        SurveyRepository this$0 = (SurveyRepository) owner;
        SurveyQuestionModel it = (SurveyQuestionModel) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The value replaces the current question without a null check; only the owner is checked.
        this$0.currentQuestion = it;
    }

    @Override
    public final void onValue(Object value) {
        CreateAccountActivity this$0 = (CreateAccountActivity) owner;
        CountryCode it = (CountryCode) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((CheckBox) this$0.findViewById(R.id.checkBoxSendEmails)).setChecked(it.isOptInEnabled());
        LinearLayout layoutEmailNotifications = (LinearLayout) this$0.findViewById(R.id.layoutEmailNotifications);
        Intrinsics.checkNotNullExpressionValue(layoutEmailNotifications, "layoutEmailNotifications");
        // For example, a country with opt-in disabled hides the layout and shows the not-available
        // text; otherwise the layout is shown with the notifications text. The checkbox follows
        // isOptInEnabled on its own.
        ViewUtils.setVisible(layoutEmailNotifications, !(it.isOptInDisabled()));
        ((TextView) this$0.findViewById(R.id.tvNotificationsMessage)).setText(!(it.isOptInDisabled()) ? R.string.onboarding_account_creation_email_notifications : R.string.email_prefs_not_available);
    }
}
