/*
 * Models one answer choice of a question: its text, a terminate flag, the id of the next question,
 * and how an open text field for it is shown. Display settings come from a JSON list of name/value
 * attributes through applyAttributes. The whole choice round-trips through a database row with
 * fromCursor and toContentValues. Reading the character limit substitutes 500 whenever no positive
 * limit is stored.
 */
package com.velrevel.client.panel.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionChoice {

	public enum OpenFieldForm {
		LONG, SHORT
	}

	private String id;
	private String text;
	private String autoCompleteSource;
	private String questionId;
	private String nextQuestionId;
	private String panelUserId;
	private boolean terminate;
	private boolean openField;
	private boolean showPrompt;
	private int choiceIndex;
	/**
	 * The raw value, where 0 or less means no limit was set. The fallback to 500 is applied only
	 * by getCharLimit.
	 */
	private int charLimit;
	private OpenFieldForm form;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isTerminate() {
		return terminate;
	}

	public void setTerminate(boolean terminate) {
		this.terminate = terminate;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getNextQuestionId() {
		return nextQuestionId;
	}

	public void setNextQuestionId(String nextQuestionId) {
		this.nextQuestionId = nextQuestionId;
	}

	public boolean isOpenField() {
		return openField;
	}

	/**
	 * This setter and disableShowPrompt only move their flags one way. applyAttributes can set
	 * either flag to any value.
	 */
	public void enableOpenField() {
		this.openField = true;
	}

	public boolean isShowPrompt() {
		return showPrompt;
	}

	public void disableShowPrompt() {
		this.showPrompt = false;
	}

	public OpenFieldForm getForm() {
		return form;
	}

	public void setForm(OpenFieldForm form) {
		this.form = form;
	}

	/**
	 * For example, a stored 0 or -5 returns 500, and a stored 120 returns 120.
	 */
	public int getCharLimit() {
		return charLimit > 0 ? charLimit : 500;
	}

	public String getAutoCompleteSource() {
		return autoCompleteSource;
	}

	public void setAutoCompleteSource(String autoCompleteSource) {
		this.autoCompleteSource = autoCompleteSource;
	}

	public void setChoiceIndex(int choiceIndex) {
		this.choiceIndex = choiceIndex;
	}

	public void setPanelUserId(String panelUserId) {
		this.panelUserId = panelUserId;
	}

	public void applyAttributes(JSONArray attributes) throws JSONException {
		// showPrompt is reset to true on each call unless an attribute overrides it. The other
		// fields keep their earlier values when no attribute names them.
		showPrompt = true;
		for (int attrIndex = 0; attrIndex < attributes.length(); attrIndex++) {
			JSONObject attributeObj = attributes.getJSONObject(attrIndex);
			// Entries lacking either key are skipped, and unknown names are ignored. If a name
			// repeats, the later entry wins.
			if (attributeObj.has("name") && attributeObj.has("value")) {
				String name = attributeObj.getString("name");
				String value = attributeObj.getString("value");

				// Names match regardless of case. Boolean.valueOf gives true only for the text
				// true in any case, so any other value reads as false.
				if (name.equalsIgnoreCase("isOpenField")) {
					openField = Boolean.valueOf(value);
				} else if (name.equalsIgnoreCase("autoCompleteSource")) {
					this.autoCompleteSource = value;
				} else if (name.equalsIgnoreCase("form")) {
					// A value that is not LONG or SHORT exactly throws IllegalArgumentException
					// and stops processing the remaining attributes.
					form = OpenFieldForm.valueOf(value);
				} else if (name.equalsIgnoreCase("showPromptText")) {
					showPrompt = Boolean.valueOf(value);
				} else if (name.equalsIgnoreCase("charLimit")) {
					// Non-numeric text throws NumberFormatException.
					charLimit = Integer.valueOf(value);
				}
			}
		}
	}

	public static QuestionChoice fromCursor(Cursor cursor) {
		QuestionChoice choice = new QuestionChoice();

		choice.id = cursor.getString(cursor.getColumnIndex("choice_id"));
		choice.text = cursor.getString(cursor
				.getColumnIndex("choice_text"));
		choice.terminate = cursor.getInt(cursor
				.getColumnIndex("choice_terminate")) == 1;
		choice.questionId = cursor.getString(cursor
				.getColumnIndex("question_id"));
		choice.nextQuestionId = cursor.getString(cursor
				.getColumnIndex("next_question_id"));
		choice.openField = cursor.getInt(cursor
				.getColumnIndex("is_open_field")) == 1;
		choice.autoCompleteSource = cursor.getString(cursor
				.getColumnIndex("auto_complete_source"));
		choice.charLimit = cursor.getInt(cursor
				.getColumnIndex("char_limit"));

		// A null column leaves form null. Any other text must match a constant name exactly.
		String form = cursor.getString(cursor.getColumnIndex("form"));
		if (form != null) {
			choice.form = OpenFieldForm.valueOf(form);
		}

		choice.showPrompt = cursor.getInt(cursor
				.getColumnIndex("show_prompt")) == 1;
		choice.choiceIndex = cursor.getInt(cursor
				.getColumnIndex("choice_index"));
		choice.panelUserId = cursor.getString(cursor
				.getColumnIndex("panel_user_id"));

		return choice;
	}

	public ContentValues toContentValues() {

		ContentValues cv = new ContentValues();

		cv.put("choice_id", id);
		cv.put("choice_text", text);
		cv.put("choice_terminate", terminate);
		cv.put("question_id", questionId);
		cv.put("next_question_id", nextQuestionId);
		cv.put("is_open_field", openField);
		cv.put("auto_complete_source", autoCompleteSource);
		// The raw limit is stored rather than the 500 fallback, so an unset limit round-trips as
		// 0.
		cv.put("char_limit", charLimit);
		cv.put("choice_index", choiceIndex);

		// A null form is left out rather than being put as null.
		if (form != null) cv.put("form", form.toString());
		cv.put("show_prompt", showPrompt);
		cv.put("panel_user_id", panelUserId);
		return cv;
	}
}
