/*
 * Loads three resource strings and the login layout, binds the email and password fields, and
 * attaches sign-up, forgot-password and login click listeners. It then calls the parent onCreate,
 * which uses passwordField, so the binding has to come first.
 */
package com.velrevel.client.panel.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import com.velrevel.client.panel.R;

public class PanelLoginActivity_ extends PanelLoginActivity {
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These strings come from resources, not the layout, so they can be read before
        // setContentView.
        Resources resources = this.getResources();
        this.processingMessage = resources.getString(R.string.processing_login);
        this.errorMessage = resources.getString(R.string.error_processing_request);
        this.appName = resources.getString(R.string.app_name);
        setContentView(R.layout.login);
        this.passwordField = ((EditText) findViewById(R.id.login_password_field));
        this.emailField = ((EditText) findViewById(R.id.login_email_field));
        findViewById(R.id.login_sign_up_button).setOnClickListener(new SignUpClickListener(this));
        findViewById(R.id.login_forgot_password_button).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.login_login_button).setOnClickListener(new LoginClickListener(this));
        super.onCreate(savedInstanceState);
    }

}
