/*
 * Collects payout or prize-redemption details from the user and submits them as a
 * WithdrawalRequest. onCreate picks one of three modes from the intent: PayPal email, prize (email
 * plus mailing address), or check (mailing address). It then builds EditText fields into
 * fieldsContainer and prefills them from the "withdrawal_prefs" store. onClick validates the
 * fields for that mode. Prizes first pass through a confirmation dialog, and updateSettingsIcon
 * copies the inputs into the shared request and starts a WithdrawalTask or RedeemTask, sometimes
 * after a Facebook share prompt. The view fields must be bound by a subclass before onCreate runs,
 * and the Facebook session callback is attached in onStart and removed in onStop.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.provider.FacebookServiceProvider;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.tracking.EventTracker;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.model.WithdrawalRequest;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BasePanelActivity implements View.OnClickListener {
	Context activityContext;
	Bundle prizeBundle;
	TextView subheaderView;
	Button submitButton;
	TextView paymentDescription;
	ViewGroup fieldsContainer;
	TextView extraInfo;
	TextView serviceName;
	ImageView subheaderIcon;
	TextView emailView;
	/**
	 * Every field created by addInputField, in creation order; fillRequestFromInputs walks this
	 * list and dispatches on each view id.
	 */
	private List<EditText> inputFields;
	TextView address1View;
	TextView address2View;
	TextView cityView;
	TextView stateView;
	TextView zipView;
	TextView nameView;
	/**
	 * One request per activity instance; the type set in onCreate decides which branch onClick and
	 * updateSettingsIcon take.
	 */
	WithdrawalRequest withdrawalRequest;
	PanelUser panelUser;
	/**
	 * Kept so that a tap while a task is still pending or running does not start a second one.
	 */
	private WithdrawalTask withdrawalTask;	
	private RedeemTask redeemTask;
	private PlacedAgentInternal analyticsAgent;
	private PlacedUserInfoProvider placedProvider;
	private Handler handler = new Handler();	
	private PanelSession userSession;
	/**
	 * Registered with the active Facebook session in onStart and removed in onStop.
	 */
	private Session.StatusCallback sessionCallback = new SessionStatusCallback(this); 

	// Remembers the PayPal address for the next withdrawal.
	static void savePaypalEmail(WithdrawalActivity activity, WithdrawalRequest request) {
		// Same preference file and key that onCreate reads to prefill both PayPal fields; commit
		// writes synchronously before returning.
		SharedPreferences.Editor editor = activity.getSharedPreferences("withdrawal_prefs", Context.MODE_PRIVATE).edit();
		editor.putString("pref_paypal_email", request.getEmail());
		editor.commit();
	}

	// Makes sure Facebook is ready before redeeming with sharing.
	static void shareAndRedeem(WithdrawalActivity activity) {
		String prizeId = activity.prizeBundle.getString("prize_id");
		FacebookServiceProvider facebookProvider = FacebookServiceProvider.getInstance();
		// When not logged in, a login is requested with a callback that carries the prize id;
		// otherwise redeemPoints runs at once.
		if (!facebookProvider.isLoggedIn()) {
			facebookProvider.requestRedeem(activity, new FacebookLoginCallback(activity, facebookProvider, prizeId));
		} else {
			activity.redeemPoints();
		}
	}

	// Remembers the mailing address for the next withdrawal.
	static void saveCheckAddress(WithdrawalActivity activity, WithdrawalRequest request) {
		// Keys must match those read in loadCheckFields, or the address is no longer prefilled on
		// the next visit.
		SharedPreferences.Editor editor = activity.getSharedPreferences("withdrawal_prefs", Context.MODE_PRIVATE).edit();
		editor.putString("pref_name", request.getName());
		editor.putString("pref_address_1", request.getAddress1());
		editor.putString("pref_address_2", request.getAddress2());
		editor.putString("pref_city", request.getCity());
		editor.putString("pref_state", request.getState());
		editor.putString("pref_zip", request.getZip());
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activityContext = this;
		// Must exist before any addInputField call, since every created field is appended here.
		inputFields = new ArrayList<EditText>();
		super.onCreate(savedInstanceState);
		
		// Uses the application's session, rebuilding it from the user id extra when the
		// application has none loaded.
		userSession = ((MainApplication)getApplication()).getPanelManager();
		if (userSession == null) {
			String panelUserId = getIntent().getStringExtra("extra_panel_user_id");
			if (panelUserId != null) {
				((MainApplication)(getApplication())).loadPanelManager(panelUserId);
				userSession = ((MainApplication)getApplication()).getPanelManager();				
			}
		}			
		// Without a user the activity sends the user to MultiPanelActivity_ and finishes; the
		// return keeps the rest of setup from running against a null user.
		if (userSession == null || userSession.getUser() == null) {
			startActivity(new Intent(this, MultiPanelActivity_.class));
			finish();
			return;
		}
		panelUser = userSession.getUser();
		withdrawalRequest = new WithdrawalRequest();
		withdrawalRequest.setPanelUserId(panelUser.getIdentifier());
		analyticsAgent = ((MainApplication)getApplication()).getPlacedAgent();
		analyticsAgent.logPageView("Redemption Details");
		placedProvider = PlacedUserInfoProvider.getInstance();
		// subheaderView and the other views are already bound here because WithdrawalActivity_
		// sets them before calling this onCreate.
		subheaderView.setTypeface(FontLoader.load(getAssets(), 
				getResources().getString(R.string.font_subheader)));
		subheaderView.setText(getResources().getString(R.string.velrevel_panel));
		redirectToProfileIfNeeded();
		subheaderIcon.setImageResource(R.drawable.subheader_locator);
		String service;
		prizeBundle = getIntent().getBundleExtra("Prize");
		service = getIntent().getStringExtra("SERVICE");
		// A "SERVICE" of "Paypal" wins even when a prize bundle is present; otherwise a bundle
		// means prize mode, and anything else is check mode.
		if (service != null && service.equals("Paypal")) {
			serviceName.setText("Paypal");
			withdrawalRequest.setType("PAYPAL");
			ViewGroup group = fieldsContainer;
			addInputField(group, R.id.paypal_email, "Paypal Email Address", EditorInfo.IME_ACTION_NEXT);
			addInputField(group, R.id.paypal_email_confirmation, "Confirm Email", EditorInfo.IME_ACTION_GO);
			SharedPreferences prefs = getSharedPreferences("withdrawal_prefs", MODE_PRIVATE);
			TextView emailField = (TextView) findViewById(R.id.paypal_email);
			TextView emailConfirmationField = (TextView) findViewById(R.id.paypal_email_confirmation);
			// Both fields get the same saved address, so the confirmation check passes unless the
			// user edits one of them.
			emailField.setText(prefs.getString("pref_paypal_email", ""));
			emailConfirmationField.setText(prefs.getString("pref_paypal_email", ""));
		}else if (prizeBundle != null){
			ViewGroup group = fieldsContainer;
			addInputField(group, R.id.paypal_email, "Email Address", EditorInfo.IME_ACTION_NEXT);
			 emailView = (TextView) findViewById(R.id.paypal_email);
			emailView.setText(provider.getUser().getEmail());
			loadCheckFields(group);
			withdrawalRequest.setType("PRIZE");
			// This email is overwritten later, because fillRequestFromInputs copies the
			// paypal_email field's text in prize mode.
			withdrawalRequest.setEmail(placedProvider.getUser().getEmail());
		}else{
			serviceName.setText("Check");
			withdrawalRequest.setType("CHECK");
			withdrawalRequest.setEmail(placedProvider.getUser().getEmail());
			loadCheckFields(fieldsContainer);
		}		
		// Applies in prize mode and also in PayPal mode when a bundle was passed.
		if (prizeBundle != null) {
			subheaderView.setText(R.string.withdrawal_points_subheader);
			serviceName.setVisibility(View.GONE);
			paymentDescription.setText(R.string.withdrawal_points_description);
		}		
		submitButton.setOnClickListener(this);
		FacebookServiceProvider.restoreSession(this, savedInstanceState, sessionCallback);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	    super.onActivityResult(requestCode, resultCode, data);

	    // Forwards the result so the Facebook login flow started from this screen can complete.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    Session.saveSession(Session.getActiveSession(), outState);
	}	
	
	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Session.getActiveSession().addCallback(sessionCallback);
	}
	
	/**
	 * Adds six fields in the order name, address 1, address 2, city, state, zip; only zip uses
	 * IME_ACTION_GO and so gets the Enter-key listener.
	 */
	private void loadCheckFields(ViewGroup group) {
		addInputField(group, R.id.check_name, "Name", EditorInfo.IME_ACTION_NEXT);
		addInputField(group, R.id.check_address_1, "Address 1", EditorInfo.IME_ACTION_NEXT);
		addInputField(group, R.id.check_address_2, "Address 2", EditorInfo.IME_ACTION_NEXT);
		addInputField(group, R.id.check_city, "City", EditorInfo.IME_ACTION_NEXT);
		addInputField(group, R.id.check_state, "State", EditorInfo.IME_ACTION_NEXT);
		addInputField(group, R.id.check_zip, "Zip", EditorInfo.IME_ACTION_GO);
		
		// These lookups work because addInputField has already attached the fields, with their
		// ids, to the content view.
		address1View = (TextView) findViewById(R.id.check_address_1);
		address2View = (TextView) findViewById(R.id.check_address_2);
		cityView = (TextView) findViewById(R.id.check_city);
		stateView = (TextView) findViewById(R.id.check_state);
		zipView = (TextView) findViewById(R.id.check_zip);
		nameView = (TextView) findViewById(R.id.check_name);
		
		SharedPreferences prefs = getSharedPreferences("withdrawal_prefs", MODE_PRIVATE);
		
		address1View.setText(prefs.getString("pref_address_1", ""));
		address2View.setText(prefs.getString("pref_address_2", ""));
		cityView.setText(prefs.getString("pref_city", ""));
		stateView.setText(prefs.getString("pref_state", ""));
		zipView.setText(prefs.getString("pref_zip", ""));
		nameView.setText(prefs.getString("pref_name", ""));
		
	}

	@Override
	public void onClick(View v) {
		boolean valid = false;
		
		if (withdrawalRequest.getType().equals("PAYPAL")) {
			EditText emailField = (EditText) findViewById(R.id.paypal_email);
			EditText emailConfirmationField = (EditText) findViewById(R.id.paypal_email_confirmation);
			valid = emailField.getText().toString().equals(emailConfirmationField.getText().toString());
			if (!valid) {
				Toast.makeText(activityContext, "Please use the same address for both fields", Toast.LENGTH_LONG).show();
			} else if (emailField.getText().toString().equals("")) {
				valid = false;
				Toast.makeText(activityContext, "Please enter an email address.", Toast.LENGTH_LONG).show();
			} else if(!emailField.getText().toString().matches("^.+@.+\\.[a-zA-Z]{2,4}$")) {
				valid = false;
				Toast.makeText(activityContext, "Please enter a valid email address.", Toast.LENGTH_LONG).show();
			} else if(emailField.getText().length() >= 128) {
				Toast.makeText(activityContext, "Email must be under 128 characters.", Toast.LENGTH_LONG).show();
				valid = false;
			}
		} else if (withdrawalRequest.getType().equals("CHECK")) {
			valid = validateCheckFields("");
		} else if (withdrawalRequest.getType().equals("PRIZE")) {
			// The email error is placed ahead of the address errors so that a single toast lists
			// all problems.
			String errorMessages = "";
			if(emailView.getText().toString().equals("") || !emailView.getText().toString().matches("^.+@.+\\.[a-zA-Z]{2,4}$"))
				errorMessages += "Please enter a valid email address\n";
			
			valid = validateCheckFields(errorMessages);
		}
		if(valid){
			// Prizes need the confirmation dialog first; PayPal and check requests go straight to
			// submission.
			if(prizeBundle != null) {
				EventTracker.trackEvent(this, "Redeem", "Redeem Confirmation");
				if(!isFinishing()) {
					showDialog(DIALOG_CONFIRM_REDEEM_ID);
				}
			}else{
				updateSettingsIcon();
			}
		}				
	}
	protected final void updateSettingsIcon() {		
		// PayPal copies only the email, check copies every input, and any other type is handled as
		// a prize redemption.
		analyticsAgent.logCustomEvent("Withdrawal Request");
		if (withdrawalRequest.getType().equals("PAYPAL")) {
			withdrawalRequest.setEmail(((EditText) findViewById(R.id.paypal_email)).getText().toString());
			startWithdrawalTask();
		} else if (withdrawalRequest.getType().equals("CHECK")) {
			fillRequestFromInputs(withdrawalRequest);
			startWithdrawalTask();
		} else {
			WithdrawalRequest request = withdrawalRequest;
			fillRequestFromInputs(request);
			// The cost is stored as an int in the bundle and widened here, so a cost of 500
			// becomes an amount of 500.0.
			request.setAmount(new Double(prizeBundle.getInt("prize_cost")));
			request.setType("PRIZE");
			String prizeId = prizeBundle.getString("prize_id");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// The share prompt appears only when the default-preferences flag is true and the
			// panel allows Facebook sharing; otherwise the redemption starts unshared.
			if (prefs.getBoolean("PREF_FACEBOOK_NOTIFICATIONS", false) && userSession.getPanel().isFacebookSharing()) {
				if(!isFinishing()) {
					showDialog(DIALOG_SHARE_ID);
				}
			}else {
				startRedeem(prizeId, false); 
			}
		}
	}
	private void startWithdrawalTask() {
		// An AsyncTask can run only once, so a fresh one is made each time; while the previous one
		// has not FINISHED, the call does nothing.
		if (withdrawalTask == null || withdrawalTask.getStatus() == AsyncTask.Status.FINISHED) {
			withdrawalTask = new WithdrawalTask(this, withdrawalRequest, this);
			withdrawalTask.execute();
		}
	}
	protected final void startRedeem(String prizeId, boolean shared) {
		if (redeemTask == null || redeemTask.getStatus() == AsyncTask.Status.FINISHED) {
			redeemTask = new RedeemTask(this, withdrawalRequest);
			// The prize id goes in as the execute argument, and the share flag is set on the task
			// before it runs.
			redeemTask.setFacebookShare(shared).execute(prizeId);
		}
	}	
	/**
	 * Inputs whose ids are not listed are skipped; in prize mode the paypal_email field supplies
	 * the request email.
	 */
	private void fillRequestFromInputs(WithdrawalRequest request) {
		for (EditText input : inputFields) {
			String value = input.getText().toString();
			switch (input.getId()) {
				case R.id.paypal_email: 			request.setEmail(value); break;
				case R.id.check_name: 				request.setName(value); break;
				case R.id.check_address_1: 		request.setAddress1(value); break;
				case R.id.check_address_2: 		request.setAddress2(value); break;
				case R.id.check_city: 				request.setCity(value); break;
				case R.id.check_state: 			request.setState(value); break;
				case R.id.check_zip: 				request.setZip(value); break;
			}			
		}
	}	
	/**
	 * Each of five fields adds one line when empty or over its limit: address 1 over 256, city 64,
	 * state 64, zip 32, name 64. Address 2 is not checked. The incoming text stays at the front.
	 * For example, an empty city with a 40-character zip adds two lines. The method returns true
	 * only when no message has accumulated.
	 */
	private boolean validateCheckFields(String errorMessages) {		
		if(TextUtils.isEmpty(address1View.getText()))
			errorMessages += "Please enter an address\n";
		else if(address1View.getText().length() > 256)
			errorMessages += "Address must be less than 256 characters\n";
		
		if(TextUtils.isEmpty(cityView.getText()))
			errorMessages += "Please enter a city\n";
		else if(cityView.getText().length() > 64)
			errorMessages += "City name must be less than 64 characters\n";
		
		if(TextUtils.isEmpty(stateView.getText()))
			errorMessages += "Please enter a state\n";
		else if(stateView.getText().length() > 64)
			errorMessages += "State must be less than 64 characters\n";
		
		if(TextUtils.isEmpty(zipView.getText()))
			errorMessages += "Please enter a zip code\n";
		else if(zipView.getText().length() > 32)
			errorMessages += "Zip code must be less than 32 characters\n";
		
		if(TextUtils.isEmpty(nameView.getText()))
			errorMessages += "Please enter a name\n";
		else if(nameView.getText().length() > 64)
			errorMessages += "Name must be less than 64 characters\n";

		if(!TextUtils.isEmpty(errorMessages))
			Toast.makeText(activityContext, errorMessages, Toast.LENGTH_LONG).show();
		
		return TextUtils.isEmpty(errorMessages);
	}
	private EditText addInputField(ViewGroup group, int id, String hint, int imeOptions) {
		EditText input = new EditText(this);
		// The id lets findViewById and fillRequestFromInputs find this field again.
		input.setId(id);
		input.setHint(hint);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setImeOptions(imeOptions);
		if (imeOptions == EditorInfo.IME_ACTION_GO) {
			input.setOnKeyListener(new EnterKeyListener(this));
		}
		group.addView(input, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		inputFields.add(input);
		return input;
	}	
	/**
	 * Managed dialog ids passed to showDialog and dispatched in onCreateDialog and
	 * onPrepareDialog.
	 */
	private static final int DIALOG_WAIT_ID = 1;
	private static final int DIALOG_CONFIRM_REDEEM_ID = 2;
	private static final int DIALOG_REDEEMING_ID = 3;
	private static final int DIALOG_SHARE_ID = 4;
	@Override
	public final boolean prepareOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.default_action, menu);
		return true;
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Passes null args so both overloads share one switch; an unknown id yields a null dialog.
		return onCreateDialog(id, null);
	}
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_WAIT_ID:
				dialog = createProgressDialog("Submitting withdrawal request...");
				break;
			case DIALOG_REDEEMING_ID:
				dialog = createProgressDialog("Redeeming points...");
				break;
			case DIALOG_CONFIRM_REDEEM_ID:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Click 'Redeem' to redeem.")
					.setTitle("Redeem Points")
					.setNegativeButton("Cancel", new CancelClickListener(this))
					.setPositiveButton("Redeem", new RedeemClickListener(this));
				dialog = builder.create();
				break;
			case DIALOG_SHARE_ID:
				AlertDialog.Builder shareBuilder = new AlertDialog.Builder(this);
				shareBuilder.setMessage("Would you like to share this with your friends?")
					.setTitle("Share on Facebook?")
					.setPositiveButton("Yes", new ShareYesClickListener(this))
					.setNegativeButton("No", new ShareNoClickListener(this));
				dialog = shareBuilder.create();
				break;
		}
		return dialog;
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		onPrepareDialog(id, dialog, null);
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// Runs each time a dialog is shown, so the confirmation text always reflects the current
		// bundle rather than the text set at creation.
		Integer cost = null;
		Double points = null;
		String name = null;
		if(prizeBundle != null) {
			cost = prizeBundle.getInt("prize_cost");
			points = prizeBundle.getDouble("user_points");
			name = prizeBundle.getString("prize_name");
			prizeBundle.getString("prize_id");
			prizeBundle.getString("panel_user_id");
		}			
		String message;
		switch (id) {
			case DIALOG_CONFIRM_REDEEM_ID:
				// Fractional points are floored before subtracting; 1250.7 points with a cost of
				// 500 leaves 750, and 501.2 with a cost of 500 prints "1 point left".
				int pointsLeft = (int) (Math.floor(points) - cost);
				message = "Click 'Redeem' to redeem " + cost + 
					" points for " + name + ".";
				message += " You will have " + pointsLeft + ((pointsLeft == 1) ? " point" : " points") + " left";
				((AlertDialog) dialog).setMessage(message);
				break;
		}
	}
	
	private ProgressDialog createProgressDialog(String message) {
		ProgressDialog loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setTitle("Please Wait");
		loadingDialog.setMessage(message);
		// Not cancelable, so the back key cannot dismiss it while the task it covers is running.
		loadingDialog.setCancelable(false);
		
		return loadingDialog;
	}
	final void redeemPoints() {
		
		
		String prizeId = prizeBundle.getString("prize_id");

		// When requestRedeem returns true, the redemption starts at once and is marked as shared
		// only if the active session is already open. When it returns false, nothing starts here,
		// and the RedeemCallback holds the prize id instead.
		if(FacebookServiceProvider.getInstance().requestRedeem(this, new RedeemCallback(this, prizeId))){
			Session session = Session.getActiveSession();
			final boolean isAlreadyConnected = session.isOpened();
			startRedeem(prizeId, isAlreadyConnected);
		}
		
	}
	
	
}
