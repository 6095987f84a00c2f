/*
 * Clears this field's focus when the back key is released before the input method handles it, then
 * still passes the key on for normal handling.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class LoseFocusEditText extends EditText {
	public LoseFocusEditText(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			clearFocus();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
