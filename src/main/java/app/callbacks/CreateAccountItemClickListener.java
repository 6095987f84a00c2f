/*
 * Handles a tap on a country suggestion by telling the view model which country was picked and
 * then submitting the account form.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.almeren.client.activities.CreateAccountActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picking a country selects the suggestion clicked and submits at once.
 */
public final class CreateAccountItemClickListener implements AdapterView.OnItemClickListener {
    public final CreateAccountActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CreateAccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dropdown position is not used as the index. The clicked item is looked up in the
        // view model's countries list instead, and indexOf passes -1 when the item isn't in that
        // list.
        activity.getViewModel().selectCountry(activity.getViewModel().countries.indexOf(parent.getItemAtPosition(position)));
        activity.submitAccount();
    }

    public CreateAccountItemClickListener(CreateAccountActivity activity) {
        this.activity = activity;
    }
}
