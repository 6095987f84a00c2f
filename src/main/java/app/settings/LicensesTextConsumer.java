package app.settings;

import androidx.appcompat.widget.AppCompatTextView;

import com.almeren.client.activities.settings.LicensesActivity;
import com.velrevel.client.panel.R;

/**
 * Expects a String; any other value throws ClassCastException.
 */
public final class LicensesTextConsumer implements th.e_2 {

    public final LicensesActivity activity;

    public LicensesTextConsumer(LicensesActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole tvLicenses text with the loaded licences.
     */
    @Override
    public final void accept(Object licenses) {
        ((AppCompatTextView) activity.findViewById(R.id.tvLicenses)).setText((String) licenses);
    }
}
