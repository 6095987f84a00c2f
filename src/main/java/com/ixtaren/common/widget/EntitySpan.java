package com.ixtaren.common.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtaren.lib.types.Entity;

/** A tappable entity in a text: drawn in the entity colours, without underline. */
public class EntitySpan extends ClickableSpan {

    public Entity entity;
    private final SpanColors colors;
    private final EntityClickListener listener;

    public EntitySpan(SpanColors colors, EntityClickListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onEntityClicked(entity);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // 0 means no colour was resolved, so the text keeps its own.
        if (colors.textColor != 0) {
            paint.setColor(colors.textColor);
        }
        paint.setUnderlineText(false);
    }

    /** Hears taps on entities. */
    public interface EntityClickListener {
        void onEntityClicked(Entity entity);
    }

    /** The colours that a span draws with. */
    public static class SpanColors {

        public final int textColor;

        public SpanColors(SpanColorDefaults defaults) {
            this.textColor = defaults.textColor;
        }

        /** The colours that spans of one view start from. */
        public static class SpanColorDefaults {
            public int textColor;
        }
    }
}
