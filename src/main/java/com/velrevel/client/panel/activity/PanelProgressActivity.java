/*
 * Progress screen for the current panel, showing its logo, description, incentive and days left.
 * onCreate relies on the view fields being bound already, which PanelProgressActivity_ does before
 * calling it. It also relies on the panel session set by PanelRefreshActivity, with the
 * application's panel manager as a fallback. Without a panel it returns to the panel list;
 * otherwise it lays out the incentive area, fills in the numbers through refreshContent and
 * applies the fonts. refreshContent reads the session again on each call and moves to the
 * completion screen once the session reports complete.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.Panel;

import java.text.DecimalFormat;
import java.util.Date;

public class PanelProgressActivity extends PanelRefreshActivity {
		
	TextView incentiveDescriptionView;
	ImageView logoView;
	TextView descriptionView;
	RelativeLayout incentiveWrapperDescription;
	RelativeLayout incentiveWrapper;
		
	RelativeLayout daysLeftWrapper;
	
	TextView incentiveValueView;
	TextView daysLeftValueView;
	
	TextView incentiveSignView;
	TextView incentiveLabelView;
	
	TextView incentiveDescriptionLabelView;
	TextView daysLeftLabelView;
	
	Panel panel;
	    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PanelRefreshActivity.onCreate normally sets panelSession already; this covers the case
        // where it is still null.
        if(panelSession == null){
        	panelSession = ((MainApplication) getApplication()).getPanelManager();
        }
        if(panelSession != null && panelSession.getPanel() != null){
        	panel = panelSession.getPanel();
			this.getHelper().setUpActionBar();
			
    		
    		Bitmap bitmap = PanelImageLoader.loadLogo(this, panel);
    		if(bitmap != null){
    			logoView.setImageBitmap(bitmap);
    		}
			
			// Built as the description, then a blank line, then one closing sentence. That
			// sentence names the company when there is both a company and an incentive, is generic
			// for an incentive alone, or is a thank-you when there is no incentive.
			String detailsText = "";
	        
	        if(panel.getDescription() != null){
	        	detailsText += panel.getDescription() + "\n\n";
	        }
	        
			if(panel.getCompany() != null && panelSession.hasIncentive()){
				detailsText += "Once days left reaches zero, " + panel.getCompany() + " will be notified and they will distribute the incentive.";
			}
			else if(panelSession.hasIncentive()){
				detailsText += "Once days left reaches zero, the panel creator will be notified and they will distribute the incentive.";
			}
			else{
				detailsText += "Thank you for agreeing to participate in this location panel.";
			}
        	
	        // Hides the whole incentive block, not just the number, when the panel does not show
	        // its value.
	        if(!panel.isShowIncentiveValue()){
	        	incentiveWrapper.setVisibility(View.GONE);
	        }
        	
			
			// An end date equal to the epoch (time 0) is treated as no end date, so the end-date
			// sentence is left out.
			if(new Date(0l).equals(panelSession.getPanel().getEndDate())){
				descriptionView.setText(detailsText);
			}
			else{
				descriptionView.setText(detailsText + "\n\nThis panel is set to end on " + DateFormat.format("MM/dd/yyyy", panel.getEndDate()));
			}
        	
						
        }
        
        // Checked outside the block above, so a missing session or panel sends the user to the
        // panel list and finishes this screen.
        if(panelSession == null || panelSession.getPanel() == null){
        	Intent intent = new Intent(this, MultiPanelActivity_.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		this.startActivity(intent);
    		this.finish();
        }
        else {

        	// Screen density used to turn dip margins into pixels; at density 2.0 the margins
        	// below become 20, 4 and 40 pixels.
        	Float scale =  getResources().getDisplayMetrics().density;
        	
        	RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)incentiveWrapper.getLayoutParams();
        	
        	if(panelSession.hasIncentiveDescription()){
        		String incentive_description = panel.getIncentiveDescription();
            	incentiveDescriptionView.setText(incentive_description);
            	// Shorter text gets the larger size: under 14 characters uses 20dip, 14 to 19 uses
            	// 16dip, and 20 or more keeps the layout's size. Example: a 9-character
            	// description gets 20dip.
            	if(incentive_description.length() < 14){
            		//setting the font smaller if the text won't fit
            		incentiveDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            	}
            	else if(incentive_description.length() < 20){
            		incentiveDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            	}
            	
            	p.setMargins((int) (scale*10), (int)(scale*2), (int)(20*scale), 0);

        	}
        	else{
        		// With no description, its wrapper is hidden and the incentive wrapper is pinned
        		// to the top of its parent to take the freed space.
        		incentiveWrapperDescription.setVisibility(View.GONE);
        		p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        		
        	}
			// The edited params take effect only once they are set back on the view.
			incentiveWrapper.setLayoutParams(p);    
        	
			// Fills in the numbers. If the session is already complete, this starts the completion
			// screen and finishes, and the font setup below still runs.
			refreshContent();
			
			TextView subheaderTextView = (TextView) findViewById(R.id.subheader_text);
			Typeface subheaderTextFont = FontLoader.load(getAssets(), getResources().getString(R.string.font_subheader));
			subheaderTextView.setTypeface(subheaderTextFont);

			subheaderTextView.setText(panelSession.getPanel().getTitle());
			
			Typeface panelNumbersFont = FontLoader.load(getAssets(), getResources().getString(R.string.panel_numbers));
			daysLeftValueView.setTypeface(panelNumbersFont);
			incentiveValueView.setTypeface(panelNumbersFont);
			incentiveSignView.setTypeface(panelNumbersFont);
			incentiveDescriptionView.setTypeface(panelNumbersFont);
			
			Typeface panelLabelsFont = FontLoader.load(getAssets(), getResources().getString(R.string.panel_labels));
			daysLeftLabelView.setTypeface(panelLabelsFont);
			incentiveLabelView.setTypeface(panelLabelsFont);
			incentiveDescriptionLabelView.setTypeface(panelLabelsFont);
		}
        
		
	}

    
    @Override
	protected final void refreshContent(){
    	// Read again on every call, so each refresh shows the application's current session.
    	panelSession = ((MainApplication)getApplication()).resolvePanelManager(false);
    	DecimalFormat df = new DecimalFormat("#.00");
    	double incentiveValue = panelSession.getPanel().getIncentiveValue();
    	
    	// set incentive value view with 2 dp and no zeros needed
    	if(incentiveValueView != null){    		
    		// Ceil equals floor only for whole numbers: 5.0 shows as "5", 5.5 goes through "#.00"
    		// and shows as "5.50", and 0.25 shows as ".25" because # needs no leading digit.
    		if (Math.ceil(incentiveValue) == Math.floor(incentiveValue)) {
    			//if value is an integer
    			incentiveValueView.setText(Integer.toString((int)incentiveValue));
    		}else{    			
    			//if value is not an integer
    			incentiveValueView.setText(df.format(incentiveValue));
    		}
    	}
    	
    	// set days left view with 0 dp
    	if(daysLeftValueView != null){
    		// Days left is required minus completed, floored at zero. Example: 30 required and 12
    		// completed show 18, and 32 completed show 0. With no completed count the full
    		// requirement shows.
    		if(panelSession.getParticipation().getDaysCompleted() != null){
    			daysLeftValueView.setText(Integer.toString(Math.max(panelSession.getPanel().getRequiredDays() - panelSession.getParticipation().getDaysCompleted(), 0)));
    		}
    		else{
    			daysLeftValueView.setText(Integer.toString(panelSession.getPanel().getRequiredDays()));
    		}
    	}
    	
    	// Called from onCreate and after each successful refresh, so a completed panel leaves this
    	// screen at either point.
    	if(panelSession.isComplete()){
    		startActivity(new Intent(this, PanelCompletionActivity_.class));
    		this.finish();
    	}
    }
	
	@Override
	public final boolean prepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();	
		inflater.inflate(R.menu.default_action, menu);
		return true;
	}
}
