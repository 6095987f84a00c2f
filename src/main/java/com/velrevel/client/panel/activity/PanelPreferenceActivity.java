/*
 * Account settings screen for the panel app, built from the panel_preference_screen XML. On create
 * it resets an expired location-sleep setting. It then either sends a logged-out user to
 * registration and finishes, or binds each preference to its target activity or listener and
 * matches the Facebook entries to the provider's login state. The Facebook session callback is
 * attached in onStart and removed in onStop, and the session is saved in onSaveInstanceState and
 * restored in onCreate. The change-password and change-email dialogs are built by id in
 * onCreateDialog, and the email dialog is refilled in onPrepareDialog before each showing.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.Session;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.provider.FacebookServiceProvider;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.R;

public class PanelPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Dialog ids switched on in onCreateDialog and onPrepareDialog; they must stay distinct
	 * because both are case labels in the same switch.
	 */
	private static final int CHANGE_EMAIL = 2;
	private static final int CHANGE_PASSWORD = 1;

	private Preference emailPreference;
	private Preference passwordPreference;
	private Preference profilePreference;
	private Preference facebookPreference;
	private Preference sleepTimePreference;
	private Preference notificationTimePreference;
	private Preference panelCodePreference;
	/**
	 * Cast in onCreate, so the PREF_FACEBOOK_NOTIFICATIONS entry in the XML has to be a
	 * CheckBoxPreference or onCreate throws ClassCastException.
	 */
	private CheckBoxPreference facebookNotificationsPreference;

	FacebookServiceProvider facebookProvider;
	/**
	 * Added to the active Facebook session in onStart and removed in onStop, so it hears session
	 * changes only while the screen is started.
	 */
	private Session.StatusCallback sessionCallback = new PreferenceSessionCallback(this);

	/**
	 * Default shared preferences, the same store the preference screen edits; it is assigned
	 * before the login check so it is set on both paths.
	 */
	SharedPreferences preferences;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.panel_preference_screen);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


		// Milliseconds left until the stored extra_location_sleep time; a missing value reads as
		// 0, which gives a large negative result. Example: stored 10,000 and now 12,500 give
		// -2,500.
		long time_until_unlock = getSharedPreferences("tracking_prefs", 0).getLong("extra_location_sleep", 0) - System.currentTimeMillis();

		// A sleep time already in the past resets the sleep preference to "0"; exactly zero
		// remaining leaves it as it is.
		if(time_until_unlock < 0){
			preferences.edit().putString("PREF_LOCATION_SLEEP_TIME", "0").commit();
		}

		// Without a logged-in user nothing below is bound: the screen shows a toast, opens
		// registration and finishes, and every preference field stays null, which is why onDestroy
		// checks them.
		if(!PlacedUserInfoProvider.getInstance().isLoggedIn()){
			Toast.makeText(this, "Please register or log in", Toast.LENGTH_SHORT).show();
			Intent register_intent = new Intent(this, PanelRegisterActivity_.class);
			startActivity(register_intent);
			finish();
		}
		else{

			// Written before the preferences are looked up, so the email entry shows the logged-in
			// user's address each time the screen opens.
			preferences.edit().putString("PREF_USER_EMAIL", PlacedUserInfoProvider.getInstance().getUser().getEmail()).commit();


			emailPreference = getPreferenceScreen().findPreference("PREF_USER_EMAIL");

			passwordPreference = getPreferenceScreen().findPreference("PREF_PASSWORD");

			profilePreference = getPreferenceScreen().findPreference("PREF_PROFILE");

			notificationTimePreference = getPreferenceScreen().findPreference("PREF_NOTIFICATION_TIME");

			facebookPreference = getPreferenceScreen().findPreference("PREF_FACEBOOK_ACCOUNT");

			facebookNotificationsPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("PREF_FACEBOOK_NOTIFICATIONS");

			// Must be fetched before updateFacebookPreferences runs, because that method reads its
			// login state.
			facebookProvider = (FacebookServiceProvider) ((BaseApplication) getApplicationContext()).getProvider("facebook");

			sleepTimePreference = getPreferenceScreen().findPreference("PREF_LOCATION_SLEEP_TIME");

			panelCodePreference = getPreferenceScreen().findPreference("PREF_PANEL_CODE");


			// The profile screen is opened with extra_use_panel false, which makes
			// PanelProfileActivity leave its panel session unset.
			Intent intent = new Intent(this, PanelProfileActivity.class);
			intent.putExtra("extra_use_panel", false);
			profilePreference.setIntent(intent);

			panelCodePreference.setIntent(new Intent(this, ManualVerificationActivity_.class));


			passwordPreference.setOnPreferenceClickListener(new PasswordClickListener(this));			
			emailPreference.setOnPreferenceClickListener(new ChangeEmailClickListener(this));				
			sleepTimePreference.setOnPreferenceChangeListener(new SleepTimeChangeListener(this));			
			facebookPreference.setOnPreferenceClickListener(new FacebookPreferenceClickListener(this));			
			notificationTimePreference.setOnPreferenceChangeListener(new NotificationTimeChangeListener(this));


			// Runs only after facebookPreference, facebookNotificationsPreference and
			// facebookProvider are all assigned above; calling it earlier would hit null fields.
			updateFacebookPreferences();

			// Restores a session that onSaveInstanceState put into the bundle and attaches
			// sessionCallback to it.
			FacebookServiceProvider.restoreSession(this, savedInstanceState, sessionCallback);
		}
	}

	@Override
	protected void onResume() {		
		// Paired with the unregister in onPause, so change notifications arrive only while the
		// screen is in the foreground.
		preferences.registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}


	@Override
	protected void onStart() {
		super.onStart();
		com.flurry.android.e.a(this, ((BaseApplication) getApplication()).getAppSecret());
		com.flurry.android.e.a();
		com.flurry.android.e.b();

		Session.getActiveSession().addCallback(sessionCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the active Facebook session so that a login started from this
		// screen can complete.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.flurry.android.e.a(this);
		Session.getActiveSession().removeCallback(sessionCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both fields stay null when onCreate took the logged-out path.
		if (sleepTimePreference != null) {
			sleepTimePreference.setOnPreferenceChangeListener(null);
		}
		if (notificationTimePreference != null) {
			notificationTimePreference.setOnPreferenceChangeListener(null);
		}
	}

	/**
	 * The title switches between log out and sign in. The notifications checkbox is enabled only
	 * while the provider reports a login, so without one it is greyed out rather than hidden.
	 */
	final void updateFacebookPreferences() {
		if (facebookProvider.isLoggedIn()) {
			facebookPreference.setTitle("Log out of Facebook");
		} else {
			facebookPreference.setTitle("Sign into Facebook");
		}

		facebookNotificationsPreference.setEnabled(facebookProvider.isLoggedIn());
	}

	/*
	 * Create dialogs for Change Password & Change Email Address
	 */
	protected Dialog onCreateDialog(int id) {
		// Returns null for any id other than the two constants. The framework calls this only the
		// first time an id is shown and reuses the dialog after that, so values that must be fresh
		// on each showing are set in onPrepareDialog.
		Dialog dialog = null;
		AlertDialog alertDialog;
		switch(id) {
		case CHANGE_PASSWORD:
			// setting up change password dialog
			LayoutInflater inflater = (LayoutInflater)
					getSystemService(LAYOUT_INFLATER_SERVICE);
			// A vertical container that fills its parent. Inflating change_password_dialog into it
			// attaches the inflated views as children, so findViewById on the container reaches
			// the three fields.
			LinearLayout layout = new LinearLayout(this);
			ViewGroup.LayoutParams layout_params =
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			layout.setLayoutParams(layout_params);
			layout.setOrientation(LinearLayout.VERTICAL);
			inflater.inflate(R.layout.change_password_dialog, layout);

			EditText old_password = (EditText) layout.findViewById(R.id.old_password_field);		
			EditText new_password = (EditText) layout.findViewById(R.id.new_password_field);
			EditText confirm_password = (EditText) layout.findViewById(R.id.confirm_new_password_field);
			// Only the confirm field gets an editor-action listener, and it is handed all three
			// fields so it can read them together.
			confirm_password.setOnEditorActionListener(new PasswordFieldEditorActionListener(this, old_password, new_password, confirm_password));

			//defining the alert dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			alertDialog = builder.setPositiveButton("Change", new PasswordPositiveListener(this))
			.setTitle("Change Password").setNegativeButton("Cancel", new PasswordCancelListener(this)).create();


			// The show listener receives the dialog itself and all three fields, so it can work on
			// them once the dialog is on screen.
			final AlertDialog passwordDialog = alertDialog;
			passwordDialog.setOnShowListener(new PasswordDialogShowListener(this, passwordDialog, old_password, new_password, confirm_password));


			dialog = passwordDialog;
			break;
		case CHANGE_EMAIL:
			// setting up change email address dialog
			LayoutInflater email_dialog_inflater =
			(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			LinearLayout email_dialog_layout = new LinearLayout(this);
			ViewGroup.LayoutParams email_dialog_layout_params =
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			email_dialog_layout.setLayoutParams(email_dialog_layout_params);
			email_dialog_layout.setOrientation(LinearLayout.VERTICAL);
			email_dialog_inflater.inflate(R.layout.change_email_dialog, email_dialog_layout);

			EditText email_field = (EditText) email_dialog_layout.findViewById(R.id.email_address_field);	
			// The listener gets the field so it can read the entered address when the keyboard
			// action fires.
			email_field.setOnEditorActionListener(new EmailFieldEditorActionListener(this, email_field));


			//defining the alert dialog
			AlertDialog.Builder email_dialog_builder = new AlertDialog.Builder(this);
			email_dialog_builder.setView(email_dialog_layout);
			alertDialog = email_dialog_builder.setPositiveButton("Change", new EmailPositiveListener(this))
			.setTitle("Email").setNegativeButton("Cancel", new EmailCancelListener(this)).create();
			final AlertDialog emailDialog = alertDialog;
			emailDialog.setOnShowListener(new EmailDialogShowListener(this, emailDialog, email_field));


			dialog = emailDialog;
			break;
		}
		return dialog;
	}

	/*
	 * Update values for the change email dialog
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch(id) {
		case CHANGE_EMAIL:
			// Runs before every showing, so the field is refilled from the logged-in user's email
			// and any text left from an earlier showing is replaced.
			EditText email_field = (EditText) dialog.findViewById(R.id.email_address_field);	
			email_field.setText(PlacedUserInfoProvider.getInstance().getUser().getEmail());
			break;
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if("PREF_USER_EMAIL".equals(key)){
		}
	}

}
