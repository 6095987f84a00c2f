package com.velrevel.client.panel.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.model.QuestionChoice;

/**
 * A long open answer: a several-line field under the choice. Typing chooses the choice, and the
 * survey's scroll view follows the field when it gets the focus.
 */
public class LongFieldChoiceView extends ChoiceView {

	private final EditText field;
	private ScrollView scrollView;

	public LongFieldChoiceView(Context context, Question question, QuestionChoice choice) {
		super(context, question, choice);
		if (!choice.isShowPrompt()) {
			checkBox.setText("");
		}
		field = new EditText(context);
		field.setMinLines(3);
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
		field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus && scrollView != null) {
					scrollView.smoothScrollTo(0, getTop());
				}
			}
		});
		addView(field);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public String getRawText() {
		return field.getText().toString();
	}
}
