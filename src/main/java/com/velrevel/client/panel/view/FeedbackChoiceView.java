package com.velrevel.client.panel.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.model.QuestionChoice;

/**
 * A short open answer: a one-line field under the choice, offering the auto-complete names when
 * the choice has a source. Typing chooses the choice.
 */
public class FeedbackChoiceView extends ChoiceView {

	private final AutoCompleteTextView field;

	public FeedbackChoiceView(Context context, Question question, QuestionChoice choice) {
		super(context, question, choice);
		if (!choice.isShowPrompt()) {
			checkBox.setText("");
		}
		field = new AutoCompleteTextView(context);
		field.setSingleLine(true);
		field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(choice.getCharLimit())});
		field.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					setChecked(true);
				}
			}
		});
		addView(field);
	}

	/** Offers the names only for a choice that has an auto-complete source. */
	public void setAutoCompleteAdapter(ArrayAdapter<String> adapter, String source) {
		if (source != null && source.length() > 0) {
			field.setAdapter(adapter);
		}
	}

	@Override
	public String getRawText() {
		return field.getText().toString();
	}
}
