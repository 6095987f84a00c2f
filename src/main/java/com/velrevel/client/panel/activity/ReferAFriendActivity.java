/*
 * Refer-a-friend screen: it keeps only the app's panels that are both referral and active, closes
 * itself if none remain, and otherwise sets up a share presenter and a panel chooser. With one
 * panel the chooser is hidden and that panel's stats are requested at once. With several panels, a
 * spinner lists a placeholder followed by the panel titles, and a panel_id extra can preselect
 * one. Stats are requested through PanelStatsTask, and showStats fills the metric table from
 * panelStats. A subclass binds the views before this onCreate runs.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.Session;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelNotifications;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.model.ReferralStats;
import com.velrevel.client.panel.share.SharePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReferAFriendActivity extends BasePanelActivity {
	
	/**
	 * Holds the referral, active panels only. Spinner position n maps to index n-1 here because
	 * position 0 is the placeholder.
	 */
	List<PanelSession> panels;
	/**
	 * showStats unboxes each of its six counters with intValue, so this must hold every counter
	 * before showStats is called.
	 */
	ReferralStats panelStats;
	SharePresenter presenter;
	
	Button shareButton;
	
	LinearLayout spinnerWrapper;
	
	Spinner panelSpinner;
	
	LinearLayout metricTable;
	
	TextView membersMonthDirect;
	TextView membersMonthTotal;
	TextView creditMonthDirect;
	TextView creditMonthYou;
	
	TextView membersTotalDirect;
	TextView membersMonthExtended;
	
	TextView membersTotal;
	TextView creditMonthExtended;
	
	TextView membersTotalExtended;
	TextView creditMonthTotal;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        com.google.analytics.tracking.android.m.b().f("Refer-a-Friend");
        
        // Get the Panels that are valid for this target
        List<PanelSession> panels_ = ((MainApplication) getApplication()).getPanelStore().getPanels();
        this.panels = new ArrayList<PanelSession>();
        for(PanelSession p : panels_)
        	if(p.getPanel().isReferral() && p.getPanel().isActive()) 
        		this.panels.add(p);
        
        // panels should have at least one available panel.  If this
        // is not the case then throw this activity away
        if (this.panels.isEmpty()) {
        	this.finish();
        	return;
        }
        
        // Set the header
        this.getHelper().showSubheader();
        final TextView subheaderText = (TextView) this.findViewById(R.id.subheader_text);
        subheaderText.setTypeface(FontLoader.load(this.getAssets(), this.getResources().getString(R.string.font_subheader)));
        subheaderText.setText("Refer-a-Friend");
        
        
        // Setup our Presenter
        this.presenter = new SharePresenter(this.shareButton, null, null);
        this.presenter.setActivity(this);
        
        // Perform the initial spinner management
        if(this.panels.size() == 1){
        	this.spinnerWrapper.setVisibility(View.GONE);
        	this.presenter.setPanel(this.panels.get(0).getPanel(), this.panels.get(0).getUser());
        	this.sharePanel(this.panels.get(0).getUser());
        } else {

        	List<String> panelNames = new ArrayList<String>();
        	panelNames.add(new String("Select A Panel"));
        	
        	for(PanelSession x : this.panels)
        		panelNames.add(x.getPanel().getTitle());
        	
        	ArrayAdapter<String> panelNameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, panelNames);
        	panelNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        	this.panelSpinner.setAdapter(panelNameAdapter);
        	
        	// The first element in the spinner is a "Select A Panel" placeholder
        	this.panelSpinner.setOnItemSelectedListener(new PanelSelectedListener(this));
        	String panelId = this.getIntent().getStringExtra("panel_id");
        	// Select the specified panel
        	if(panelId != null) {
        		// If no panel matches panelId, offset ends at panels.size(), and the selection
        		// is left on the placeholder.
        		int offset = 0;
        		// Linear scan for the first panel whose id equals the extra. For example, with
        		// panels [A, B, C] and panel_id B, offset stops at 1 and spinner position 2 is
        		// selected.
        		for(PanelSession p : this.panels){
        			if(p.getPanel().getId().equals(panelId))
        				break;
        			offset++;
        		}
        		if(offset < this.panels.size())
        			this.panelSpinner.setSelection(offset + 1);  // Offsets the "Select A Panel" item in the spinner
        	}
        }
    }
    
    // Fills the metric table from the loaded referral stats
    void showStats() {
    	// The 'you' cell and the total credit cell both show direct plus extended month credit;
    	// direct 5 and extended 3 put 8 in each.
    	this.creditMonthYou.setText(Integer.toString(this.panelStats.getMonthDirectCredit().intValue() + this.panelStats.getMonthExtendedCredit().intValue()));
    	this.membersTotalDirect.setText(Integer.toString(this.panelStats.getTotalDirectMembers().intValue()));
    	this.membersMonthDirect.setText(Integer.toString(this.panelStats.getMonthDirectMembers().intValue()));
    	this.creditMonthDirect.setText(Integer.toString(this.panelStats.getMonthDirectCredit().intValue()));
    	this.membersTotalExtended.setText(Integer.toString(this.panelStats.getTotalExtendedMembers().intValue()));
    	this.membersMonthExtended.setText(Integer.toString(this.panelStats.getMonthExtendedMembers().intValue()));
    	this.creditMonthExtended.setText(Integer.toString(this.panelStats.getMonthExtendedCredit().intValue()));
    	// Member totals are sums of the direct and extended counts; for example, 10 total direct
    	// and 4 total extended members show 14.
    	this.membersTotal.setText(Integer.toString(this.panelStats.getTotalDirectMembers().intValue() + this.panelStats.getTotalExtendedMembers().intValue()));
    	this.membersMonthTotal.setText(Integer.toString(this.panelStats.getMonthDirectMembers().intValue() + this.panelStats.getMonthExtendedMembers().intValue()));
    	this.creditMonthTotal.setText(Integer.toString(this.panelStats.getMonthDirectCredit().intValue() + this.panelStats.getMonthExtendedCredit().intValue()));
    	// The table is made visible only after every cell has been filled.
    	this.metricTable.setVisibility(View.VISIBLE);
    }
    
    void sharePanel(PanelUser panelUser){
    	// Runs the stats task for a single user, passed as a one-element array.
    	new PanelStatsTask(this, (byte) 0).execute(new PanelUser[]{panelUser});
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Passes the result to the active Facebook session, if there is one, so a login or share
    	// flow started there can complete.
    	if (Session.getActiveSession() != null) Session.getActiveSession().onActivityResult(this, requestCode, resultCode, intent);
    }
    
	@Override
	public final boolean prepareOptionsMenu(final Menu menu_) {
	    // With new or pending questions, the questions menu is used and settings is removed for
	    // logged-out users. Otherwise the default menu is used and profile is removed for
	    // logged-out users.
	    if(PanelNotifications.hasNewQuestions(this) || PanelNotifications.hasPendingQuestions(this)){
	        final MenuInflater menuInflater = getMenuInflater();
	        menuInflater.inflate(R.menu.new_questions_action, menu_);
	        if(!PlacedUserInfoProvider.getInstance().isLoggedIn()){
	        	menu_.removeItem(R.id.menu_settings);
	        }
	    }else{
	        final MenuInflater menuInflater = getMenuInflater();
	        menuInflater.inflate(R.menu.default_action, menu_);
	        if(!PlacedUserInfoProvider.getInstance().isLoggedIn()){
	        	menu_.removeItem(R.id.menu_profile);
	        }
	    }
	    return true;
	}

}
