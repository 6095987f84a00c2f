package com.ixtaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose text carries clickable spans. */
public class LinkTextView extends TextView {

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
