/*
 * Profile form that extends the shared ProfileActivity with panel rules and runs with or without a
 * panel session. When the session's panel requires demographics, goNext holds the first page until
 * age, education and gender are set. In the same case completeProfile also demands children,
 * ethnicity, income and relationship status before saving. A finished profile is saved through
 * SaveProfileTask, flagged as a minor for ages 1 to 12. When the panel is not yet available, the
 * region provider is asked to load it instead.
 */
package com.velrevel.client.panel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.almeren.client.common.activity.ProfileActivity;
import com.almeren.client.common.model.Demographic;
import com.almeren.client.common.model.Demographic.Education;
import com.almeren.client.common.model.Demographic.Ethnicity;
import com.almeren.client.common.model.Demographic.Gender;
import com.almeren.client.common.model.Demographic.Income;
import com.almeren.client.common.model.Demographic.RelationshipStatus;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelSession;

public class PanelProfileActivity extends ProfileActivity {
	/**
	 * Null when the activity was opened with extra_use_panel false; every use below checks for
	 * that.
	 */
	PanelSession panelSession;
	/**
	 * Rebuilt from the form by buildDemographic before each check, so the checks see the current
	 * inputs.
	 */
	Demographic demographic;
	Activity profileActivity;

	// tells the user that they cannot take part in the panel
	void showIneligibleDialog(Activity parentActivity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(parentActivity);
		alert.setTitle("Ineligible");
		alert.setMessage(getResources().getString(R.string.not_eligible));
		alert.setIcon(R.drawable.dialog_icon);
		alert.setPositiveButton("Go Home", new GoHomeListener(this, parentActivity));
		alert.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A missing extra defaults to true, so only an explicit false, as the preference screen
		// sends, leaves panelSession null.
		boolean usePanel = true;
		if(getIntent() != null){
			usePanel = getIntent().getBooleanExtra("extra_use_panel", true);
		}					
		if(usePanel){			
			panelSession= ((MainApplication) super.getBaseApplication()).getPanelManager();
		}
		super.onCreate(savedInstanceState);
		TextView subheaderTextView = (TextView) findViewById(R.id.subheader_text);
		Typeface subheaderFont = FontLoader.load(getAssets(), getResources().getString(R.string.font_subheader));
		subheaderTextView.setTypeface(subheaderFont);

		subheaderTextView.setText(getResources().getString(R.string.profile_subheader));

		demographic = buildDemographic();
		profileActivity = this;
	}

	@Override
	public final boolean prepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();	
		inflater.inflate(R.menu.default_action, menu);
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		com.flurry.android.e.a(this, ((MainApplication) super.getBaseApplication()).getAppSecret());
		com.flurry.android.e.a();
		com.flurry.android.e.b();
	}

	@Override
	public void onStop() {
		super.onStop();
		com.flurry.android.e.a(this);
	}

	@Override
	protected final void showPersonalInfoRequest(Activity detachedActivity) {
		// The base class's personal-info prompt is skipped when the panel requires demographics.
		if (panelSession == null || !panelSession.getPanel().getDemographicsRequired()) {
			super.showPersonalInfoRequest(detachedActivity);
		}

	}

	@Override
	protected final boolean isProfileViewed() {
		// Required demographics make the profile count as viewed even when the base class says it
		// was not.
		return super.isProfileViewed() || (panelSession != null && panelSession.getPanel().getDemographicsRequired());
	}

	@Override
	public void onDetachedFromWindow() {
		try{
			super.onDetachedFromWindow();
		} 
		catch (IllegalArgumentException e) {
			if(flipper != null)
				flipper.stopFlipping();
		}
	}

	@Override
	protected final void completeProfile() {

		demographic = buildDemographic();

		// The dialog appears only when the panel explicitly requires demographics and a field is
		// missing. That means the basic fields fail scrollToTop, the children count is null or
		// negative, or ethnicity, income or relationship status is UNSPECIFIED. Zero children
		// passes.
		if(panelSession != null && panelSession.getPanel() != null && panelSession.getPanel().getDemographicsRequired() != null && panelSession.getPanel().getDemographicsRequired()
				&& (!this.scrollToTop() || demographic.getChildren() == null || demographic.getChildren() < 0 || demographic.getEthnicity() == Ethnicity.UNSPECIFIED || demographic.getIncome() == Income.UNSPECIFIED || demographic.getRelationshipStatus() == RelationshipStatus.UNSPECIFIED)){
			showProfileRequiredDialog();

		}
		else{
			saveDemographics();
			// Only a known age from 1 to 12 marks a minor; a null or zero age counts as adult.
			// Example: age 12 gives false, while age 13 or null gives true.
			boolean is_adult = !(demographic != null && demographic.getAge() != null && demographic.getAge() > 0 && demographic.getAge() < 13);
			if(is_adult){
				// A session without a user takes the provider's current user before anything is
				// saved.
				if(panelSession != null && panelSession.getUser() == null){
					panelSession.setUser(provider.getUser());
				}

				//if panel exists, save the panel
				if(panelSession != null && panelSession.getPanel() != null){
					saveProfile(false);
				}
				//otherwise save the panel after panel is instantiated
				else{
					((MainApplication)super.getBaseApplication()).getRegionProvider().loadPanel(this);
				}

			}
			else{
				//set if the panel is null
				if(panelSession != null && panelSession.getUser() == null){
					panelSession.setUser(provider.getUser());
				}

				// Unlike the adult path, a minor is saved whenever a session exists, even if its
				// panel is null.
				if(panelSession != null){
					saveProfile(true);
				}
				else{
					((MainApplication) super.getBaseApplication()).getRegionProvider().loadPanel(this);
				}
			}
		}
	}

	private void saveProfile(boolean minor){
		new SaveProfileTask(this, minor).execute();
	}

	@Override
	protected final void goNext() {

		demographic = buildDemographic();

		// Only the first page is gated; later pages go straight to the base class.
		if (viewIndex == 0) {
			if (scrollToTop()) {
				super.goNext();
			} else {
				showProfileRequiredDialog();
			}

		} 
		else {
			super.goNext();
		}
	}

	private boolean scrollToTop() {
		// True when demographics are not required. Otherwise it needs a positive age plus a
		// specified education and gender, since && binds tighter than ||. Example: required panel,
		// age 25, gender set and education UNSPECIFIED give false.
		return panelSession == null ||
				panelSession.getPanel() == null ||
				panelSession.getPanel().getDemographicsRequired() == null ||
				!panelSession.getPanel().getDemographicsRequired() ||
				demographic.getAge() != null && demographic.getAge() > 0 &&
				demographic.getEducation() != Education.UNSPECIFIED && demographic.getGender() != Gender.UNSPECIFIED;
	}

	protected final MainApplication validateAge() {
		return ((MainApplication) super.getBaseApplication()); 
	}

	private void showProfileRequiredDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Profile Required");
		alert.setMessage(R.string.p_must_complete_profile);
		alert.setIcon(R.drawable.dialog_icon);
		alert.setPositiveButton("Go Back", new GoBackListener(this));
		alert.setNegativeButton("Cancel", new CancelProfileListener(this));
		alert.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Both menu entries reopen the panel list, clearing activities above it and turning off
		// automatic panel selection.
		case R.id.menu_panels:
		case R.id.menu_multi_panel:
			Intent intent = new Intent(this, MultiPanelActivity_.class);
			intent.putExtra("auto_select_panel", false);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
