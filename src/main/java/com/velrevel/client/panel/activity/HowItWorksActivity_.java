/*
 * Sets the how-it-works layout before the parent's onCreate looks up the subheader view.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;

import com.velrevel.client.panel.R;

public class HowItWorksActivity_ extends HowItWorksActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.how_it_works);
		super.onCreate(savedInstanceState);
	}

}
