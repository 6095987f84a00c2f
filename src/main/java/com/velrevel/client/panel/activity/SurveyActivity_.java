/*
 * Subclass that sets the survey layout and attaches the next-button listener before calling the
 * parent onCreate, which expects the layout to be in place.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;

import com.velrevel.client.panel.R;

public class SurveyActivity_ extends SurveyActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.survey_question);
		findViewById(R.id.next_button).setOnClickListener(new NextClickListener(this));
		super.onCreate(savedInstanceState);
	}

}
