package com.velrevel.client.panel.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.provider.PanelPanelsTable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the bonus questions: the unanswered questions of every stored panel, panel by panel, with
 * their choices. No question finishes the bonus survey.
 */
public class LoadQuestionsTask extends AsyncTask<Void, Void, List<Question>> {

	private final BonusSurveyActivity activity;

	public LoadQuestionsTask(BonusSurveyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Question> doInBackground(Void... params) {
		Set<String> panelUserIds = new LinkedHashSet<String>();
		Cursor cursor = activity.getContentResolver().query(PanelPanelsTable.CONTENT_URI,
				new String[]{"panel_user_id"}, "question_answered=?", new String[]{"0"}, "panel_user_id ASC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					panelUserIds.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		List<Question> questions = new ArrayList<Question>();
		for (String panelUserId : panelUserIds) {
			PanelSession session = activity.getMainApplication().getPanelStore().loadPanel(panelUserId);
			if (session == null) {
				continue;
			}
			for (Question question : session.getQuestions(activity)) {
				if (!question.isAnswered()) {
					questions.add(question);
				}
			}
		}
		return questions;
	}

	@Override
	protected void onPostExecute(List<Question> questions) {
		if (activity.isFinishing()) {
			return;
		}
		if (questions.isEmpty()) {
			activity.onSurveyComplete();
			return;
		}
		activity.backupQuestions = questions;
		activity.setQuestions(questions);
	}
}
