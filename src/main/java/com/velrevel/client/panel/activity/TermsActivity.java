/*
 * Terms screen that, when terms have already been accepted, starts the progress screen and
 * finishes itself at once, with the return skipping anything after. Otherwise it stays open as
 * shown.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.almeren.client.common.activity.BaseActivity;
import com.almeren.client.common.activity.TermsPreferences;

public class TermsActivity extends BaseActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(TermsPreferences.isAccepted(this)){
        	Intent progressIntent = new Intent(this, PanelProgressActivity_.class);
        	startActivity(progressIntent);
        	this.finish();
        	return;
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


}
