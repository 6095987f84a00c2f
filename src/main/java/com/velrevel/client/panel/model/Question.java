package com.velrevel.client.panel.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One survey question of a panel user, with its choices, mirrored between the server JSON, a row
 * of the questions table and ContentValues. The choices are stored in their own table.
 */
public final class Question {

	String id;
	String panelId;
	String panelUserId;
	String type;
	String text;
	Integer order;
	boolean answered;
	Double latitude;
	Double longitude;
	boolean showMap;
	List<QuestionChoice> choices;

	/**
	 * id, type and text are required. The choices keep the order the server sends them in, and
	 * each is tied to this question and its panel user.
	 */
	public static Question fromJson(JSONObject obj) throws JSONException {
		Question question = new Question();

		question.id = obj.getString("id");
		question.type = obj.getString("type");
		question.text = obj.getString("description").replaceAll("\r", "");
		if (!obj.isNull("panelId")) {
			question.panelId = obj.getString("panelId");
		}
		if (!obj.isNull("panelUserId")) {
			question.panelUserId = obj.getString("panelUserId");
		}
		if (!obj.isNull("index")) {
			question.order = obj.getInt("index");
		}
		if (!obj.isNull("location")) {
			JSONObject location = obj.getJSONObject("location");
			question.latitude = location.getDouble("lat");
			question.longitude = location.getDouble("lng");
			question.showMap = location.optBoolean("showMap", true);
		}
		question.choices = new ArrayList<QuestionChoice>();
		if (!obj.isNull("questionChoices")) {
			JSONArray array = obj.getJSONArray("questionChoices");
			for (int i = 0; i < array.length(); i++) {
				JSONObject choiceObj = array.getJSONObject(i);
				QuestionChoice choice = new QuestionChoice();
				choice.setId(choiceObj.optString("id", null));
				choice.setText(choiceObj.getString("content"));
				choice.setTerminate(choiceObj.optBoolean("terminateSurvey"));
				if (!choiceObj.isNull("nextQuestionId")) {
					choice.setNextQuestionId(choiceObj.getString("nextQuestionId"));
				}
				choice.setChoiceIndex(choiceObj.optInt("index", i));
				choice.setQuestionId(question.id);
				choice.setPanelUserId(question.panelUserId);
				if (!choiceObj.isNull("attributes")) {
					choice.applyAttributes(choiceObj.getJSONArray("attributes"));
				}
				question.choices.add(choice);
			}
		}
		return question;
	}

	/**
	 * Reads one row at the cursor's current position; the choices are loaded separately.
	 */
	public static Question fromCursor(Cursor cursor) {
		Question question = new Question();

		question.id = cursor.getString(cursor.getColumnIndex("question_id"));
		question.panelId = cursor.getString(cursor.getColumnIndex("question_panel_id"));
		question.panelUserId = cursor.getString(cursor.getColumnIndex("panel_user_id"));
		question.type = cursor.getString(cursor.getColumnIndex("question_type"));
		question.text = cursor.getString(cursor.getColumnIndex("question_text"));
		int orderIndex = cursor.getColumnIndex("question_order");
		question.order = cursor.isNull(orderIndex) ? null : cursor.getInt(orderIndex);
		question.answered = cursor.getInt(cursor.getColumnIndex("question_answered")) == 1;
		int latIndex = cursor.getColumnIndex("question_latitude");
		int lngIndex = cursor.getColumnIndex("question_longitude");
		if (!cursor.isNull(latIndex) && !cursor.isNull(lngIndex)) {
			question.latitude = cursor.getDouble(latIndex);
			question.longitude = cursor.getDouble(lngIndex);
		}
		question.showMap = cursor.getInt(cursor.getColumnIndex("question_show_map")) == 1;
		return question;
	}

	/** Values of the questions row; the choices are not written here. */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();

		cv.put("question_id", id);
		cv.put("question_panel_id", panelId);
		cv.put("panel_user_id", panelUserId);
		cv.put("question_type", type);
		cv.put("question_text", text);
		cv.put("question_order", order);
		cv.put("question_answered", answered);
		cv.put("question_latitude", latitude);
		cv.put("question_longitude", longitude);
		cv.put("question_show_map", showMap);
		return cv;
	}

	public String getId() {
		return id;
	}

	public String getPanelId() {
		return panelId;
	}

	public String getPanelUserId() {
		return panelUserId;
	}

	public void setPanelUserId(String panelUserId) {
		this.panelUserId = panelUserId;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public boolean isAnswered() {
		return answered;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	public List<QuestionChoice> getChoices() {
		return choices;
	}

	public void setChoices(List<QuestionChoice> choices) {
		this.choices = choices;
	}

	public boolean hasLocation() {
		return latitude != null && longitude != null;
	}

	/** A map is shown only for a question that has a location. */
	public boolean hasMap() {
		return hasLocation() && showMap;
	}

	/** The place the question asks about, or null when it has none. */
	public Location getLocation() {
		if (!hasLocation()) {
			return null;
		}
		Location location = new Location("panel");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}
}
