/*
 * Account-linking screen built on the shared services screen: it styles a subheader, appends a
 * logo row to the services list and wires a skip button. Skipping and finishWithNewTask both open
 * the region's home screen with CLEAR_TOP and finish this activity. When a service is linked, the
 * parent handles it first and a conversion is then sent through the tracker. The options menu
 * always drops logout and multi-panel, and drops debug unless the provider is in debug mode.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almeren.client.common.activity.ServicesActivity;
import com.almeren.client.common.provider.ServiceProvider;
import com.velrevel.client.panel.R;

import java.util.ArrayList;
import java.util.List;

public class PanelServicesActivity extends ServicesActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView subheaderText = (TextView) this.findViewById(R.id.subheader_text);
		subheaderText.setTypeface(FontLoader.load(getAssets(), getResources().getString(R.string.font_subheader)));
		subheaderText.setText(getResources().getString(R.string.link_accounts));
	
		Button skipButton = (Button) this.findViewById(R.id.skipButton);
		skipButton.setOnClickListener(new SkipClickListener(this));
		
        // Inflated with a null parent, so the template's root gets no layout parameters from the
        // list. addView appends it after the rows the parent onCreate already placed.
        TextView logotext = (TextView) getLayoutInflater().inflate(R.layout.logo_template, null);
        LinearLayout servicesList = (LinearLayout) findViewById(R.id.services_list); 
        servicesList.addView(logotext);
	}
	@Override
	public final void finishWithNewTask(){
		this.navigateHome();
	}
	public final void skipServices() {
		this.navigateHome();
	}
	@Override
	public void onStart() {
		super.onStart();
		com.flurry.android.e.a(this, this.getBaseApplication().getAppSecret());
		com.flurry.android.e.a();
		com.flurry.android.e.b();
	}
	@Override
	public void onStop(){
		super.onStop();
		com.flurry.android.e.a(this);
	}


    @Override
    public final void onServiceLinked(ServiceProvider serviceProvider) {
    	super.onServiceLinked(serviceProvider);
    	// Any exception from the tracker is caught and dropped, so a tracking failure cannot
    	// interrupt a link that the super call has already handled.
    	try {
            com.mobileapptracker.c mobileAppTracker = new com.mobileapptracker.c(getApplicationContext(), "YOUR_ADVERTISER_ID", "YOUR_CONVERSION_KEY", (byte) 0);
            mobileAppTracker.a("YOUR_TRACKING_ID");
        }
        catch (Exception e) { }
    }

		
	
	/**
	 * Passes a one-flag list to the region provider, which chooses and opens the home screen;
	 * finish then removes this screen in every case.
	 */
	private void navigateHome() {
		List<Integer> levels = new ArrayList<Integer>();
		levels.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.getBaseApplication().getRegionProvider().openHome(this, levels);
		this.finish();
	}
	
	@Override
	public final boolean prepareOptionsMenu(final Menu menu_) {
		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.default_action, menu_);
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.panel, menu);
		
		if(!provider.isDebug())
			menu.removeItem(R.id.menu_debug);
		
		menu.removeItem(R.id.menu_logout);
		
		menu.removeItem(R.id.menu_multi_panel);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent = null;
		// Handled items return true, and any other id goes to the parent's handler.
		switch (item.getItemId()) {
			case R.id.menu_settings:
		        intent = new Intent(this, PanelPreferenceActivity.class);
		        startActivity(intent);
				break;
			case R.id.menu_profile:
		        intent = new Intent(this, PanelProfileActivity.class);
		        startActivity(intent);
				break;
			case R.id.menu_multi_panel:
				intent = new Intent(this, MultiPanelActivity_.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        startActivity(intent);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
}
