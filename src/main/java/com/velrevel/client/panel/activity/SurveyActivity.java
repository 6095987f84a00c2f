/*
 * Survey screen that gets the current panel manager, restores the position and choice selections
 * from saved state, and loads the user's questions into the parent's question flipper. The start
 * question comes from saved state, or from the intent when the saved index is 0. If that index is
 * past the end of the list, the survey is completed at once through SurveyCompleteTask. On state
 * save it records the absolute question index, which choices are checked on the visible page, and
 * the user id so the manager can be reloaded.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.view.ChoiceView;

public class SurveyActivity extends GenericSurveyActivity {

	protected int questionCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.getHelper().setTitle(R.string.panel_survey);

		this.panelUser = ((MainApplication)this.getApplication()).getPanelManager();
		
		// The panel manager is reloaded from the saved user id and read again into panelUser,
		// so getPanel() below uses the reloaded manager.
		if (panelUser == null && savedInstanceState != null) {
			String panelUserId = savedInstanceState.getString("extra_panel_user_id");
			if (panelUserId != null) {
				((MainApplication)this.getApplication()).loadPanelManager(panelUserId);
				this.panelUser = ((MainApplication)this.getApplication()).getPanelManager();
			}
		}
		
		this.panel = panelUser.getPanel();
		Intent intent = getIntent();

		if (savedInstanceState != null) {
			this.startIndex = savedInstanceState.getInt("startQuestion", 0);
			this.savedSelections = savedInstanceState.getBooleanArray("lastSelectedQuestions");
		}
		
		// A saved index of 0 cannot be told apart from no saved index, so the intent value is used
		// in that case.
		if (this.startIndex == 0) this.startIndex = intent.getIntExtra("startQuestion", 0);
		
		this.currentQuestion = 0;
		this.backupQuestions = this.panelUser.getQuestions(this);
		this.questionCount = this.backupQuestions.size();
		// startIndex must be a valid question index. With 5 questions, startIndex 4 shows question
		// number 5, while 5 or more completes the survey.
		if (this.questionCount > 0 && this.questionCount >= this.startIndex + 1) {
			this.panelLogo.setImageBitmap(this.panelUser.getLogo(this));
			this.setQuestions(this.backupQuestions);
			this.setQuestionNumber(startIndex + 1);
		} else {
			this.onSurveyComplete();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the absolute position, start plus the current offset. For example, start 2 and
		// current 3 restore with startIndex 5.
		savedInstanceState.putInt("startQuestion", this.startIndex + this.currentQuestion);
		
		boolean[] selectedAnswers = null;
		
		if (this.questionsFlipper != null && this.questionsFlipper.getCurrentView() != null) {
			// Choices are found by tag within the visible page. Each checked ChoiceView sets its
			// slot, and the other slots stay false.
			LinearLayout choiceLayout = (LinearLayout) ((ViewGroup) this.questionsFlipper.getCurrentView()).findViewWithTag(com.velrevel.client.panel.R.id.question_choices);
			selectedAnswers = new boolean[choiceLayout.getChildCount()];
			for (int i = 0; i < choiceLayout.getChildCount(); i++) {
				if ( ((ChoiceView)choiceLayout.getChildAt(i)).isChecked()) selectedAnswers[i] = true;
			}
		}
		
		// When no page is visible, an empty array is stored so the key always holds an array.
		if (selectedAnswers == null) selectedAnswers = new boolean[0];
				
		savedInstanceState.putBooleanArray("lastSelectedQuestions", selectedAnswers);
		if (this.panelUser != null && this.panelUser.getUser() != null) savedInstanceState.putString("extra_panel_user_id", this.panelUser.getUser().getIdentifier());

		super.onSaveInstanceState(savedInstanceState);
	}



	@Override
	protected final void onQuestionAnswered(Question question) {
	}

	@Override
	protected final void submitAnswer() {
		super.submitAnswer();
	}

	@Override
	protected final void onSurveyComplete() {

		// Skipped while the activity is finishing, so the completion task does not start for an
		// activity that is already closing.
		if (!this.isFinishing()) {
			new SurveyCompleteTask(this, this).execute();
		}

	}

	@Override
	protected final void onQuestionsLoaded() {
		// The next button reads Finish only when the starting question is the last one; starting
		// earlier leaves its text unchanged here.
		if (this.startIndex == (this.backupQuestions.size() - 1)) {
			this.nextButton.setText("Finish");
		}
	}



}
