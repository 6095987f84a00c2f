/*
 * Screen that walks the user through bonus survey questions loaded by LoadQuestionsTask. For each
 * question, validateChoices loads the question's panel when it differs from the one shown and sets
 * the header message by question type and panel kind. It also shows a map or a warning when the
 * question calls for one. When the survey finishes, the bonus-pending flag is cleared and the user
 * goes on to messages or to the panel list.
 */
package com.velrevel.client.panel.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelNotifications;
import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.tracking.EventTracker;

public class BonusSurveyActivity extends GenericSurveyActivity 
    {
	
	ProgressDialog progressDialog = null;
	static final String TAG = BonusSurveyActivity.class.getSimpleName();

	TextView questionMessageView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Starts at the first question before the questions are loaded.
		currentQuestion = 0;
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
		SharedPreferences prefs = getSharedPreferences("bonus_survey_prefs", MODE_PRIVATE);
        // The flag is only reported; the survey still loads.
        boolean loadingPanels = prefs.getBoolean("pref_loading_survey", false);
        if (loadingPanels)
        {
        	Exception except = new Exception("In survey while panels are loading");
        	BugSenseHandler.sendException(except);
        }
        
        new LoadQuestionsTask(this).execute();
    }

    @Override
    protected final void validateChoices(int startIndex)
    {
        Question currentQuestion = questions.get(startIndex);
        String currentPanelUserId = currentQuestion.getPanelId();

        // The panel is reloaded only when the question belongs to another panel: for questions
        // from panels A, A, B, panel A is loaded for the first, reused for the second, and B is
        // loaded for the third.
        if (panelUser == null || !(panelUser.getUser().getIdentifier().equals(currentPanelUserId)))
        {
            panelUser = ((MainApplication) getApplication()).getPanelStore().loadPanel(currentPanelUserId);

            panelLogo.setImageBitmap(PanelImageLoader.loadImage(this, panelUser.getLogoUrl()));

        }

        // The displayed child index is 0-based, so the first question shows as 1.
        setQuestionNumber(questionsFlipper.getDisplayedChild() + 1);
        // ADHOC takes precedence; otherwise an extended panel gets the velrevel text if it is also
        // a velrevel panel, and any non-extended panel gets no message.
        if (currentQuestion.getType().equals("ADHOC"))
        {
        	questionMessageView.setText(R.string.new_adhoc_question_text);
        }
        else if (panelUser.isVelrevelPanel() && panelUser.isExtendedPanel())
        {
            questionMessageView.setText(R.string.new_question_velrevel_text);
        }
        else if (panelUser.isExtendedPanel())
        {
            questionMessageView.setText(R.string.new_question_text);
        }
        else 
        {
        	questionMessageView.setText("");
        }
	    // Maps are shown only on FROYO (API 8) or later, and only for questions that carry a
	    // location.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			if (currentQuestion.hasLocation()) {
				showSurveyMap(currentQuestion);
			}
		}
        TextView warning = (TextView)findViewById(R.id.bonus_question_warning);
        if (currentQuestion.getType().equals("ADHOC"))
        {
			com.google.analytics.tracking.android.m.b().f("Place survey question");
        	warning.setVisibility(View.VISIBLE);
        }
        else
        {
        	warning.setVisibility(View.GONE);
        }        
    }

	@Override
	protected final void submitAnswer() {
		super.submitAnswer();
	}
	

	@Override
	protected final void onSurveyComplete() {
		// A finishing activity does nothing, so completion can't navigate twice.
		if (!isFinishing()) {
			// Clearing the pending flag first means the settings button in BasePanelActivity no
			// longer routes back to this survey.
			isPlayServicesAvailable();
			Toast.makeText(getApplicationContext(), "Thank you!", Toast.LENGTH_SHORT).show();
			this.skipCurrentGroup();
						
		}
	}
	
	protected final void skipCurrentGroup()
	{
		Intent intent;
		if (PanelNotifications.hasMessages(this)) {
			intent = new Intent(BonusSurveyActivity.this, MessageActivity.class);
		} else {
			intent = new Intent(BonusSurveyActivity.this, MultiPanelActivity_.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		startActivity(intent);
		// finish removes this screen so Back doesn't return to a completed survey.
		finish();
	}
	
	protected final void isPlayServicesAvailable()
	{
    	PanelNotifications.setBonusSurveyPending(getApplicationContext(), false);
	}

	
	@Override
	protected final void onQuestionsLoaded()
	{
        // The button reads Finish when the start index is the last one; with three backup
        // questions that is index 2.
        if (startIndex == backupQuestions.size() - 1)
        {
            nextButton.setText("Finish");
        }
	}
	
	@Override
	protected final void onQuestionAnswered(Question question)
	{
		// Only ADHOC answers are tracked as events.
		if (question.getType().equals("ADHOC"))
		{
			EventTracker.trackEvent(this, "Place survey", "Answer");
		}
	}
}
