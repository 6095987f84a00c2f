/*
 * Subclass whose onCreate only defers to the parent and adds no setup of its own.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;

public class TermsActivity_ extends TermsActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
