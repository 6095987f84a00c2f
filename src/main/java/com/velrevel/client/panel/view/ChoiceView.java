package com.velrevel.client.panel.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.model.QuestionChoice;

/**
 * One choice of a survey question: a check box with the choice's text. Tapping the row toggles
 * it, unless the survey screen set its own click listener (single-choice questions), which then
 * decides.
 */
public class ChoiceView extends LinearLayout implements Checkable, View.OnClickListener {

	protected final Question question;
	protected final QuestionChoice choice;
	protected final CheckBox checkBox;
	private View.OnClickListener clickListener;
	private Object host;

	public ChoiceView(Context context, Question question, QuestionChoice choice) {
		super(context);
		this.question = question;
		this.choice = choice;
		setOrientation(VERTICAL);
		checkBox = new CheckBox(context);
		checkBox.setText(choice.getText());
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		addView(checkBox);
		super.setOnClickListener(this);
	}

	/** The survey screen the choice belongs to. */
	public void setHost(Object host) {
		this.host = host;
	}

	public Object getHost() {
		return host;
	}

	public QuestionChoice getChoice() {
		return choice;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null) {
			clickListener.onClick(this);
		} else {
			toggle();
		}
	}

	@Override
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

	public void setChosen(boolean chosen) {
		setChecked(chosen);
	}

	public void deselect() {
		setChecked(false);
	}

	/** The typed answer of an open field; a plain choice has none. */
	public String getRawText() {
		return null;
	}
}
