/*
 * Starts a crash-report session, sets the layout, and binds the message view and the next button
 * before calling the parent's onCreate, so the views exist when the parent loads questions and
 * fills them in.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.velrevel.client.panel.R;

public class BonusSurveyActivity_ extends BonusSurveyActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.new_survey_questions);
		questionMessageView = (TextView) findViewById(R.id.question_bonus_message);
		findViewById(R.id.next_button).setOnClickListener(new BonusNextClickListener(this)); 
		super.onCreate(savedInstanceState);
	}
}
