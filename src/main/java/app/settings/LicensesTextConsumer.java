/*
 * Puts the loaded licences text into the tvLicenses view. The value must be a String, or the cast
 * throws, and this must run on the main thread because it changes a view.
 */
package app.settings;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.appcompat.widget.AppCompatTextView;

import com.almeren.client.activities.settings.LicensesActivity;
import com.velrevel.client.panel.R;

public final class LicensesTextConsumer implements Consumer {

    public final LicensesActivity activity;

    public LicensesTextConsumer(LicensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object licenses) {
        ((AppCompatTextView) activity.findViewById(R.id.tvLicenses)).setText((String) licenses);
    }
}
