package com.velrevel.client.panel.model;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one question: the chosen choices and, for an open field, the typed values. It
 * is stored in the answers table until it is sent (sync).
 */
public final class SurveyAnswer {

	private String questionId;
	private String panelUserId;
	private final List<String> choiceIds = new ArrayList<String>();
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private Boolean submitted;
	private Boolean answered;

	public String getQuestionId() { return questionId; }
	public void setQuestionId(String questionId) { this.questionId = questionId; }
	public String getPanelUserId() { return panelUserId; }
	public void setPanelUserId(String panelUserId) { this.panelUserId = panelUserId; }
	public List<String> getChoiceIds() { return choiceIds; }
	public Map<String, String> getValues() { return values; }
	public Boolean getSubmitted() { return submitted; }
	public void setSubmitted(Boolean submitted) { this.submitted = submitted; }
	public Boolean getAnswered() { return answered; }
	public void setAnswered(Boolean answered) { this.answered = answered; }

	public void putValue(String key, String value) {
		values.put(key, value);
	}

	/** The body sent to the server: question, choices and values. */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("questionId", questionId);
		obj.put("panelUserId", panelUserId);
		obj.put("choiceIds", new JSONArray(choiceIds));
		obj.put("values", new JSONObject(values));
		return obj;
	}

	public ContentValues toContentValues(boolean sync) {
		ContentValues cv = new ContentValues();
		cv.put("question_id", questionId);
		cv.put("panel_user_id", panelUserId);
		cv.put("answer_choice_ids", TextUtils.join(",", choiceIds));
		cv.put("answer_values", new JSONObject(values).toString());
		cv.put("answer_submitted", submitted);
		cv.put("answer_answered", answered);
		cv.put("sync", sync);
		return cv;
	}
}
