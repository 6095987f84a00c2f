/*
 * Screen that asks the server to send a password-reset email. onSubmit checks the email field,
 * then requestPasswordReset posts the address and returns to the login screen. The field itself is
 * bound by a subclass before onCreate runs.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.almeren.client.common.activity.BaseActivity;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.http.ClientException;
import com.almeren.client.util.http.HttpRequest;
import com.velrevel.client.panel.R;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ForgotPasswordActivity extends BaseActivity {

	EditText emailField; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHelper().setTitle(getResources().getString(R.string.forgot_password_title));
	}
	
	protected final void onSubmit() {
		
		// Check to make sure the fields are entered.
		if(emailField.getText().toString().equals("") || emailField.getText().toString().equals("Email")) {
			// Blank input or the literal Email gets this warning, and no request is sent.
			Toast.makeText(this, "Please enter a email address", Toast.LENGTH_LONG).show();
		}
		else {
			requestPasswordReset();		
			Toast.makeText(getApplicationContext(), "An email has been sent.", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Posts the email as parameter e to /user/password_reset on the service URL. A ClientException
	 * is only logged, and the login screen opens whether or not the post succeeded.
	 */
	protected void requestPasswordReset()
	{
        String host = PlacedUserInfoProvider.getServiceUrl();
        HttpRequest httpGet = new HttpRequest(host);
        Intent intent;
        try
        {
			httpGet.addParameter("e", emailField.getText().toString());
            httpGet.post("/user/password_reset");
         } catch(ClientException e)
        {
        	Logger.getLogger(ForgotPasswordActivity.class.getName()).log(Level.SEVERE, null, e);
        }

        intent = new Intent(ForgotPasswordActivity.this, PanelLoginActivity_.class);
        // CLEAR_TOP returns to an existing login screen and closes this one above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
}
