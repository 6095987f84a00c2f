/*
 * Takes a verification code typed by the user and runs it through a LoginFlow with a single
 * LoginStep. When onCodeVerified is called back, it reads the stored panels. With none stored, it
 * shows a message and stays on this screen. With exactly one available panel, when that is the
 * only stored panel or the user is not logged in, it selects that session and opens the join
 * screen. Otherwise it opens the multi-panel list. ManualVerificationActivity_ binds the views
 * before onCreate runs.
 */
package com.velrevel.client.panel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.almeren.client.common.activity.ActivityDecorator;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelRepository;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.task.CodeVerificationListener;
import com.velrevel.client.panel.task.LoginFlow;
import com.velrevel.client.panel.task.LoginStep;
import com.velrevel.client.panel.model.PanelSession;

import java.util.List;

/**
 * Activity that handles user-inputted verification codes for panels.
 * 
 */
public class ManualVerificationActivity extends com.velrevel.client.panel.activity.BasePanelActivity implements CodeVerificationListener {
    Button submitButton;
    EditText verificationField;
    TextView gotoLoginButton;
    TextView createAccountButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHelper().setUpActionBar();

        TextView descriptionTitle = (TextView) findViewById(R.id.verification_title_text);
        Typeface headerFont = FontLoader.load(this.getAssets(), getResources().getString(R.string.font_page_title));
        descriptionTitle.setTypeface(headerFont);

        ActivityDecorator.decorate(this);
        // Logged-in users do not get the login and create-account links.
        if (provider.isLoggedIn()) {
            this.gotoLoginButton.setVisibility(View.GONE);
            this.createAccountButton.setVisibility(View.GONE);
        }
        com.google.analytics.tracking.android.m.b().f("Panel Code");

        verificationField.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * Called from onEditorAction when checkmark is pressed
     */
    protected final void updateSettingsIcon() {
        verifyCode();
    }

    /**
     * Sends the field's text as entered, with no trimming or empty check here, as the only step of
     * a new flow that shows a progress title and please-wait message while it runs.
     */
    protected final void verifyCode() {
        String code = verificationField.getText().toString();
        new LoginFlow(this, this)
                .addStep(new LoginStep(this, provider, code))
                .start("Verifying Code", getString(R.string.g_please_wait));
    }

    /**
     * Both navigation methods finish this screen so Back skips it.
     */
    protected final void goToLogin() {
        this.startActivity(new Intent(this, PanelLoginActivity_.class));
        this.finish();
    }

    protected final void goToRegister() {
        this.startActivity(new Intent(this, PanelRegisterActivity_.class));
        this.finish();
    }

    @Override
    public final void onCodeVerified(Context context, List<Integer> panelResponses) {
        PanelRepository panelStore = ((MainApplication) this.getApplication()).getPanelStore();
        List<PanelSession> allPanels = panelStore.getAllPanels();

        if (allPanels.isEmpty()) {
            Toast.makeText(this, R.string.p_no_panels_for_code, Toast.LENGTH_LONG).show();
            return;
        }

        Intent target;

        // If we find a single panel, and it's either the only one found, or the user isn't logged in, go directly to JoinActivity
        List<PanelSession> panelList = panelStore.getAvailablePanels();
        // With three stored panels of which one is available, a logged-in user goes to the list,
        // while a user who is not logged in goes to the join screen.
        if (panelList.size() == 1 && (allPanels.size() == 1 || !provider.isLoggedIn())) {
            PanelSession panel = panelList.get(0);
            (((MainApplication) this.getApplication())).setPanelManager(panel);
            target = new Intent(context, JoinActivity_.class);
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Go to MultiPanel Activity - either no panels are shown, or this user has other panels as well
            if (panelList.isEmpty())
                Toast.makeText(this, R.string.p_no_panels_for_code, Toast.LENGTH_LONG).show();

            target = new Intent(context, MultiPanelActivity_.class);
            target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Unlike goToLogin and goToRegister, this path does not finish the activity.
        startActivity(target);
    }
}
