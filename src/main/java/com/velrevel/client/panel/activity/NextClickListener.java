package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The next button: on the join screen it joins the panel, on the survey it saves the answer and
 * moves on.
 */
public class NextClickListener implements View.OnClickListener {

	private JoinActivity joinActivity;
	private SurveyActivity surveyActivity;

	public NextClickListener(JoinActivity activity) {
		this.joinActivity = activity;
	}

	public NextClickListener(SurveyActivity activity) {
		this.surveyActivity = activity;
	}

	@Override
	public void onClick(View view) {
		if (joinActivity != null) {
			joinActivity.joinPanel();
		} else {
			surveyActivity.submitAnswer();
		}
	}
}
