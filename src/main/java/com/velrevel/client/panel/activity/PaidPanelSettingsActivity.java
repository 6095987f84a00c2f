/*
 * Shows the available balance of the current panel and starts a PayPal withdrawal, checking first
 * that the user's email is verified. The views are fields that a subclass must assign before
 * onCreate runs, since onCreate and onResume use them directly. onResume computes the balance from
 * the current PanelSession kept on the application and formats it for the panel's currency.
 * verifyAndWithdraw runs an EmailVerificationTask for unverified users and otherwise calls
 * startPaypalWithdrawal, which needs the PayPal option to be checked. Dialog id 1 offers to resend
 * the verification email.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.almeren.client.common.activity.ActivityUtils;
import com.almeren.client.common.provider.UserInfoProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.task.EmailVerificationTask;
import com.velrevel.client.panel.util.CurrencyFormats;

import java.text.DecimalFormat;

public class PaidPanelSettingsActivity extends BasePanelActivity {

    Button backButton;
    Button nextButton;
    TextView availableEarnings;
    ImageView subheaderIcon;
    RadioButton paypalRadio;
    TextView reviewTermsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the top header
        TextView subheaderText = (TextView) findViewById(R.id.subheader_text);
        subheaderText.setTypeface(FontLoader.load(getAssets(), getResources().getString(R.string.font_subheader)));
        subheaderText.setText(getResources().getString(R.string.velrevel_panel)); 

        getHelper().setUpActionBar();

        subheaderIcon.setImageResource(R.drawable.subheader_locator);    

        Typeface typeface = FontLoader.load(getAssets(), getResources().getString(R.string.panel_numbers));
        availableEarnings.setTypeface(typeface);


    }

    @Override
    protected void onResume() {
        // Assumes the application already holds a current panel and that the panel has a user;
        // both are used without a null check.
        PanelSession panel = ((MainApplication) getApplication()).getPanelManager();
        PanelUser user = panel.getUser();
        Double balance = user.getEarnings();
        Double withdrawn = user.getWithdrawals();

        // Example: earnings 12.50 and withdrawals 2.00 show 10.50; null earnings show 0.00;
        // earnings of 12.50 with null withdrawals show the full 12.50.
        if (balance != null && withdrawn != null) {
            balance = balance - withdrawn;
        } else if (balance == null) {
            balance = 0.00;
        }

        // The formatter is picked by the panel's currency code.
        DecimalFormat formatter = CurrencyFormats.forCurrency(panel.getDetails().getCurrencyCode());

        if (balance != null) {
            availableEarnings.setText(formatter.format(balance));
        } else {
            availableEarnings.setText("0.00");
        }

        super.onResume();
    }

    protected final void updateSettingsIcon() {
        ActivityUtils.initActivity((Context) this);
    }

    protected final void verifyAndWithdraw() {
        UserInfoProvider sessionProvider = UserInfoProvider.getInstance();
        // An unverified user gets the verification task with a progress display, and its callback
        // decides what happens next; a verified user goes straight to the withdrawal.
        if (!sessionProvider.getUserInfo().isEmailVerified()) {
            new EmailVerificationTask(PaidPanelSettingsActivity.this).showProgress()
            .setCallback(new EmailVerifiedListener(this))
            .execute();
        } else {
            startPaypalWithdrawal();
        }
    }

    final void startPaypalWithdrawal() {

        // PayPal is the only payout option handled here; if it is not checked, the user gets a
        // toast asking them to choose one and nothing opens.
        if (paypalRadio.isChecked()) {
            Intent intent = new Intent(this, WithdrawalActivity_.class);
            // The withdrawal screen reads the payout service from the "SERVICE" extra.
            intent.putExtra("SERVICE", "Paypal");
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.choose_payment,
                    Toast.LENGTH_LONG).show();
        }
    }

    protected final void closeActivity() {
        this.finish();
    }

    @Override
    public final boolean prepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_action, menu);
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch(id) {
        // Id 1 is the only dialog built here; any other id returns null.
        case 1:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.cash_email_verification)
            .setTitle(R.string.email_verified_title)
            .setNegativeButton("Close",
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing to do, the dialog just closes.
                }
            })
            .setPositiveButton("Send Email",
                    new DialogInterface.OnClickListener() {
                // Sends the verification email with a progress display and no callback, so nothing
                // moves on to the withdrawal afterwards.
                public void onClick(DialogInterface dialog, int id) {
                    // Send the verification email
                    new EmailVerificationTask(PaidPanelSettingsActivity.this)
                    .showProgress()
                    .execute();
                }
            });
            dialog = builder.create();
            break;
        default:
            dialog = null;
        }
        return dialog;
    }
}
