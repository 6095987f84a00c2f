package com.velrevel.client.panel.activity;

import android.view.View;
import com.velrevel.client.panel.view.ChoiceView;

/**
 * A single-choice question: the tapped choice becomes the only one chosen.
 */
public class ChoiceClickListener implements View.OnClickListener {

	private final GenericSurveyActivity activity;

	public ChoiceClickListener(GenericSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		GenericSurveyActivity.clearChoiceSelections(activity);
		((ChoiceView) view).setChosen(true);
	}
}
