/*
 * Sets a given Typeface object on the paint for both drawing and measuring, in place of a family
 * name. When the paint's previous typeface had bold or italic that the new one lacks, those styles
 * are faked.
 */
package com.ixtaren.common.widget;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint({"ParcelCreator"})
public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        applyTypeface(tp, this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint text) {
        applyTypeface(text, this.typeface);
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // These are the style bits the old typeface had that the new one lacks. For example, an
        // old BOLD_ITALIC (3) over a new NORMAL (0) gives 3, so both fake bold and skew apply.
        // typeface must be non-null here.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
