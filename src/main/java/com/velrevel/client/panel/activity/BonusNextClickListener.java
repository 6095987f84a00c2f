package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * Saves the bonus question's answer and moves on.
 */
public class BonusNextClickListener implements View.OnClickListener {

	private final BonusSurveyActivity activity;

	public BonusNextClickListener(BonusSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitAnswer();
	}
}
