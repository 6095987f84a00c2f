/*
 * Registration screen: a subclass binds the email and password fields and the two buttons, then
 * this class checks the input, starts a RegisterTask with the email and password, and offers a way
 * back to the login screen. On creation it sets the title and, once terms are accepted, broadcasts
 * a start action for a background service. Each resume sends a logged-in user whose profile is
 * incomplete on to the profile screen.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.almeren.client.common.activity.BaseActivity;
import com.almeren.client.common.activity.TermsPreferences;
import com.almeren.client.common.model.OauthCredential;
import com.almeren.client.util.FieldValidator;
import com.velrevel.client.panel.R;

public class PanelRegisterActivity extends BaseActivity {

	/**
	 * Assigned by the subclass from the register layout before this class's onCreate runs, so they
	 * are null until then.
	 */
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;

	/**
	 * Resource strings assigned by the subclass before it calls super.onCreate.
	 */
	String appName;
	String processingMessage;
	String accountExistsMessage;
	String errorMessage;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		com.google.analytics.tracking.android.m.b().f("Register Page");
        getHelper().setTitle(getResources().getString(R.string.register_title));
        
        // Start the background service
        if(TermsPreferences.isAccepted(this))
        	sendBroadcast(new Intent("com.almeren.client.common.receiver.ACTION_START_VELREVEL_SERVICE"));
        
    }
	
	@Override
	protected void onResume(){
		super.onResume();
		// This check runs on every resume, not only at creation, so a user who logs in and comes
		// back is still sent to complete the profile.
		redirectToProfileIfNeeded();
	}
	
	@Override
	protected final void redirectToProfileIfNeeded(){
		// Only a logged-in user with an incomplete profile is redirected. This activity is not
		// finished, so pressing back returns here.
		if(provider.isLoggedIn() && !provider.isProfileComplete()){
	    	Intent profileIntent = new Intent(this, PanelProfileActivity.class);
	    	startActivity(profileIntent);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	    // Flurry analytics
	    com.flurry.android.e.a(this, this.getBaseApplication().getAppSecret());
	    com.flurry.android.e.a();
	    com.flurry.android.e.b();
	}
	
	@Override
	public void onStop() {
	   super.onStop();
	   com.flurry.android.e.a(this);
	}

	/**
	 * The checks run in order and stop at the first failure, because each later check runs only
	 * while isValid is still true, so only one error shows. For example, an empty email skips the
	 * format, password and confirm checks.
	 */
	final void validateAndRegister() {
		boolean isValid = true;
		isValid = FieldValidator.validateRequired(this, emailField, R.string.email_required);
		isValid = isValid ? FieldValidator.validateEmail(this, emailField) : isValid;
		isValid = isValid ? FieldValidator.validateRequired(this, passwordField, R.string.password_required) : isValid;
		isValid = isValid ? FieldValidator.validateRequired(this, confirmPasswordField, R.string.confirm_password_required) : isValid;
		// The match is exact string equality, so a trailing space in one field counts as a
		// mismatch; focus then returns to the password field.
		if(isValid && !passwordField.getText().toString().equals(confirmPasswordField.getText().toString())){
			Toast.makeText(this, R.string.passwords_dont_match, Toast.LENGTH_SHORT).show();
			passwordField.requestFocus();
			isValid = false;
		}
		
		if(isValid){
			OauthCredential oauth = new OauthCredential();
			oauth.setUsername(emailField.getText().toString());
			oauth.setPassword(passwordField.getText().toString());
			// The task receives the two strings as varargs, username first and then password.
			new RegisterTask(this, this).execute(oauth.getUsername(), oauth.getPassword());
		}
	}
	

	/**
	 * Sets first_login to false with commit(), which writes synchronously before the login screen
	 * starts. It then clears any activities above an existing login instance and finishes this
	 * one.
	 */
	final void goToLogin(){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("first_login", false);
		editor.commit();
		
		Intent intent = new Intent(this, PanelLoginActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
}
