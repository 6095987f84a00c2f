/*
 * Builds a styled Spannable from a text string and a list of entities, each marking an index
 * range, and shows it through setText. XML attributes read in the constructor set the colors,
 * clickability and the two style enums; applySpans then rebuilds the whole Spannable from the
 * text, entities and style fields. The style setters re-render only when a value actually changes.
 * Assigning the public text, entities, clickListener or clickable fields re-renders nothing until
 * applySpans is called again.
 */
package com.ixtaren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.velrevel.client.panel.R;

import colors.ColorResolver;
import com.ixtaren.common.app.support.BaseApplication;
import com.ixtaren.common.util.TasteHighlightManager;
import com.ixtaren.lib.types.Entity;
import androidx.core.content.res.ResourcesCompat;

import java.util.Collections;
import java.util.List;

/**
 * LinkTextView that styles its text with spans built from its entities.
 */
public class StyledTextViewWithSpans extends LinkTextView {
    /**
     * Color resource id for the click spans' default text color; -1 means unset, and the
     * constructor then replaces it with a fixed grey.
     */
    public int defaultColorRes = -1;
    /**
     * Color resource id added to "bold" entities; it stays -1 when the attribute is absent, and
     * applySpans then skips the color because it only applies ids above zero.
     */
    public int highlightColorRes = -1;

    /**
     * Plain source text; a null value makes applySpans show it unstyled.
     */
    public String text;
    public EntitySpan.EntityClickListener clickListener;
    /**
     * Ranges to style; each entity's indices are offsets into text.
     */
    public List<Entity> entities;
    /**
     * When true, generic entities get an EntitySpan wired to clickListener, and the shared
     * movement method is installed.
     */
    public boolean clickable;
    public TasteHighlightManager.TasteStyle tasteStyle = TasteHighlightManager.TasteStyle.NORMAL;
    public EntityColorStyle entityColorStyle = EntityColorStyle.DARK;

    public enum EntityColorStyle {
        LIGHT(0),
        DARK(1),
        VENUE_BLUE(2);

        private final int value;
        EntityColorStyle(int value) {
            this.value = value;
        }
        /**
         * Looks up a style by its integer, falling back to DARK for any unmatched value, so a
         * missing attribute read as -1 yields DARK.
         */
        public static EntityColorStyle from(int value) {
            for (EntityColorStyle style : EntityColorStyle.values()) {
                if (value == style.value) {
                    return style;
                }
            }
            return DARK;
        }
    }

    public StyledTextViewWithSpans(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Styleable attributes are read by index: 2 is the default color, 0 the highlight color, 3
        // clickable, 4 the taste style, and 1 the entity color style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyledTextViewWithSpans);
        try {
            int color = a.getResourceId(2, -1);
            if (color != -1) {
                defaultColorRes = color;
            }
            color = a.getResourceId(0, -1);
            if (color != -1) {
                highlightColorRes = color;
            }
            clickable = a.getBoolean(3, false);
            tasteStyle = TasteHighlightManager.TasteStyle.from(a.getInt(4, -1));
            entityColorStyle = EntityColorStyle.from(a.getInt(1, -1));
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }

        // Runs after the attributes are read, so the grey is used only when no default color was
        // supplied.
        if (defaultColorRes == -1) {
            defaultColorRes = R.color.batman_dark_grey;
        }
        // With text null, this applySpans call takes the early branch and just sets null text.
        text = null;
        entities = Collections.emptyList();
        clickListener = null;
        applySpans();
    }

    /**
     * Rebuilds spans only when the style differs, since every rebuild resolves colors and
     * recreates all spans.
     */
    public void setEntityColorStyle(EntityColorStyle entityColorStyle) {
        if (this.entityColorStyle == entityColorStyle) {
            return;
        }
        this.entityColorStyle = entityColorStyle;
        applySpans();
    }

    /**
     * Always resets the taste style to NORMAL and picks LIGHT when selected, DARK otherwise; for
     * example, selected with NORMAL and LIGHT already set returns without re-rendering.
     */
    public void setTasteColorStyle(boolean selected) {
        TasteHighlightManager.TasteStyle newTasteStyle = TasteHighlightManager.TasteStyle.NORMAL;
        EntityColorStyle newEntityStyle = selected ? EntityColorStyle.LIGHT : EntityColorStyle.DARK;

        if (tasteStyle == newTasteStyle && entityColorStyle == newEntityStyle) {
            return;
        }
        this.tasteStyle = newTasteStyle;
        this.entityColorStyle = newEntityStyle;
        applySpans();
    }


    public void setTasteStyle(TasteHighlightManager.TasteStyle tasteStyle) {
        if (this.tasteStyle == tasteStyle) {
            return;
        }
        this.tasteStyle = tasteStyle;
        applySpans();
    }

    /**
     * Builds a fresh Spannable from scratch on every call, so spans from an earlier run never
     * carry over; entity types are matched as exact strings, and an entity whose type no named
     * branch matches falls through to the final else branch.
     */
    public final void applySpans() {
        if (entities == null || text == null) {
            setText(text);
            return;
        }

        final EntitySpan.SpanColors.SpanColorDefaults colorDefaults =
                new EntitySpan.SpanColors.SpanColorDefaults();
        // Resolved once per rebuild and shared by every EntitySpan made below.
        colorDefaults.textColor = ColorResolver.Impl.resolve(getContext(), defaultColorRes);

        final Spannable spanned =
                Spannable.Factory.getInstance().newSpannable(text);

        // The loop reads these local copies rather than the fields; this local text shadows the
        // field of the same name.
        String text = this.text;
        List<Entity> entities = this.entities;
        EntitySpan.EntityClickListener clickListener = this.clickListener;
        int highlightColor = highlightColorRes;

        if (text != null && entities != null) {
            for (Entity entity : entities) {
                // URL entities with no content text get no span at all.
                if ("url".equals(entity.type) && TextUtils.isEmpty(entity.content.text)) {
                    continue;
                }
                int[] indices = entity.indices;
                if (indices == null || indices.length != 2) {
                    continue;
                }
                int start = indices[0];
                int end = indices[1];
                // Accepts only 0 <= start < length and start < end <= length; for "hello", {1,5}
                // passes while {5,5} and {2,6} are skipped.
                if (start < 0 || start >= text.length()
                        || end <= start|| end > text.length()) {
                    continue;
                }
                if ("search_match".equals(entity.type)) {
                    spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("autocompleteMatch".equals(entity.type)) {
                    // Loads the font for each autocomplete match entity rather than once per
                    // rebuild.
                    Typeface font = ResourcesCompat.getFont(BaseApplication.getInstance(), R.font.roboto_light);
                    spanned.setSpan(new CustomTypefaceSpan(font), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("bold".equals(entity.type)) {
                    spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Resource ids are positive, so the -1 "unset" marker fails this test.
                    if (highlightColor > 0) {
                        int color = ColorResolver.Impl.resolve(
                                getContext(), highlightColor);
                        spanned.setSpan(new ForegroundColorSpan(color), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if ("tip_taste_match".equals(entity.type) || "client_taste_match".equals(entity.type)) {
                    // EMPHASIZED adds bold plus a color chosen by entityColorStyle; any other
                    // taste style takes the else branch with no bold.
                    if (tasteStyle == TasteHighlightManager.TasteStyle.EMPHASIZED) {
                        spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        CharacterStyle span = null;
                        switch (entityColorStyle) {
                            case DARK:
                                // The manager's shared span instances can sit at only one range
                                // per Spannable, because setting an attached span again would move
                                // it.
                                TasteHighlightManager tasteHighlightManager = TasteHighlightManager.getInstance();
                                CharacterStyle baseSpan = entity.indexed ? tasteHighlightManager.emphasizedSpan
                                        : tasteHighlightManager.greySpan;
                                // getSpanFlags returns 0 for a span not attached to this text, so
                                // only the first taste range uses the shared span and later ranges
                                // use createTasteSpan's result.
                                if (spanned.getSpanFlags(baseSpan) != 0) {
                                    span = tasteHighlightManager.createTasteSpan(entity.indexed);
                                } else {
                                    span = baseSpan;
                                }
                                break;
                            case LIGHT:
                                tasteHighlightManager = TasteHighlightManager.getInstance();
                                baseSpan = entity.indexed ? tasteHighlightManager.emphasizedSpan
                                        : tasteHighlightManager.whiteSpan;
                                // LIGHT builds a new ForegroundColorSpan from the same color for a
                                // repeat, rather than asking the manager for a span.
                                if (spanned.getSpanFlags(baseSpan) != 0) {
                                    int spanColor = entity.indexed ? tasteHighlightManager.watermelonColor
                                            : tasteHighlightManager.whiteColor;
                                    span = new ForegroundColorSpan(spanColor);
                                } else {
                                    span = baseSpan;
                                }
                                break;
                            case VENUE_BLUE:
                                tasteHighlightManager = TasteHighlightManager.getInstance();
                                baseSpan = entity.indexed ? tasteHighlightManager.emphasizedSpan : tasteHighlightManager.blueSpan;
                                // VENUE_BLUE follows the same first-use rule with the blue span
                                // and color.
                                if (spanned.getSpanFlags(baseSpan) != 0) {
                                    int spanColor = entity.indexed ? tasteHighlightManager.watermelonColor : tasteHighlightManager.blueColor;
                                    span = new ForegroundColorSpan(spanColor);
                                } else {
                                    span = baseSpan;
                                }
                                break;
                        }

                        spanned.setSpan(span, start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        TasteHighlightManager tasteHighlightManager = TasteHighlightManager.getInstance();
                        CharacterStyle baseSpan = entity.indexed ? tasteHighlightManager.watermelonSpan
                                : tasteHighlightManager.emptySpan;
                        // A repeated range takes createOptionalSpan's result instead; a null from
                        // either source leaves the range unstyled.
                        if (spanned != null && spanned.getSpanFlags(baseSpan) != 0) {
                            baseSpan = tasteHighlightManager.createOptionalSpan(entity.indexed);
                        }

                        if (baseSpan != null) {
                            spanned.setSpan(baseSpan, start, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else if ("swarmstyle".equals(entity.type)) {
                    // underlined in swarm orange
                    spanned.setSpan(new UnderlineSpan(), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Underline and orange foreground are two separate spans over the same range.
                    int color = ColorResolver.Impl.resolve(getContext(), R.color.swarm_orange);
                    spanned.setSpan(new ForegroundColorSpan(color), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("lens".equals(entity.type)) {
                    int color = ColorResolver.Impl.resolve(getContext(), R.color.lens_highlight);
                    spanned.setSpan(new ForegroundColorSpan(color), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Lens ranges get both the highlight color and bold.
                    spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }  else if ("custom".equals(entity.type) && entity.url != null) {
                    // assume it's a hex color
                    int color = Color.parseColor("#" + entity.url);
                    // The entity's url field is read as hex digits for the color, and bold is
                    // added only for highlighted entities.
                    spanned.setSpan(new ForegroundColorSpan(color), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (entity.highlighted) {
                        spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if ("crossStreet".equals(entity.type)) {
                    int color = ColorResolver.Impl.resolve(getContext(), R.color.batman_light_medium_grey);
                    spanned.setSpan(new ForegroundColorSpan(color), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Clickable mode wraps generic entities in an EntitySpan that carries the
                    // entity and the shared color defaults; bold and a style color are added
                    // either way.
                    if (clickable) {
                        EntitySpan.SpanColors spanColors = new EntitySpan.SpanColors(colorDefaults);
                        EntitySpan span = new EntitySpan(spanColors, clickListener);
                        span.entity = entity;
                        spanned.setSpan(span, start, end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Color comes from entityColorStyle: a dark grey resource, plain white, or a
                    // blue resource.
                    ForegroundColorSpan foregroundColorSpan = null;
                    switch (entityColorStyle) {
                        case DARK:
                            int color = ColorResolver.Impl.resolve(getContext(), R.color.batman_dark_grey);
                            foregroundColorSpan = new ForegroundColorSpan(color);
                            break;
                        case LIGHT:
                            foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                            break;
                        case VENUE_BLUE:
                            color = ColorResolver.Impl.resolve(getContext(), R.color.batman_blue);
                            foregroundColorSpan = new ForegroundColorSpan(color);
                            break;
                    }
                    spanned.setSpan(foregroundColorSpan, start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The Spannable is set before the movement method is installed.
        setText(spanned);
        if (clickable) {
            // One movement method instance is created lazily and shared by all clickable views; a
            // view that is not clickable keeps whatever movement method it already had.
            if (ClickableLinkMovementMethod.instance == null) {
                ClickableLinkMovementMethod.instance = new ClickableLinkMovementMethod();
            }
            setMovementMethod(ClickableLinkMovementMethod.instance);
        }
    }
}
