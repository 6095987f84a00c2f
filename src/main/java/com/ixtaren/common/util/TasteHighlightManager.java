/*
 * Reads a fixed set of colours from resources and wraps them in ForegroundColorSpan objects that
 * text code can apply to spanned strings. getInstance builds one shared manager from the
 * application context on first use. The constructor fills the colour ints first because the two
 * span factories read those fields. Callers can also get fresh spans from the factories instead of
 * reusing the shared ones.
 */
package com.ixtaren.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ixtaren.common.app.support.BaseApplication;
import com.velrevel.client.panel.R;

public final class TasteHighlightManager {
    public static TasteHighlightManager instance;

    public ForegroundColorSpan blueSpan;
    public ForegroundColorSpan emphasizedSpan;
    public ForegroundColorSpan emptySpan;
    public ForegroundColorSpan greySpan;
    public ForegroundColorSpan watermelonSpan;
    public ForegroundColorSpan whiteSpan;

    public int greyColor;
    public int watermelonColor;
    public int whiteColor;
    public int blueColor;

    public enum TasteStyle {
        NORMAL(0),
        EMPHASIZED(1);

        /**
         * Maps a stored int back to a style; any value without a match, such as 5, falls back to
         * NORMAL instead of failing.
         */
        public static TasteStyle from(int value) {
            for (TasteStyle type : values()) {
                if (value == type.value) {
                    return type;
                }
            }
            return NORMAL;
        }

        private final int value;
        private TasteStyle(int value) {
            this.value = value;
        }
    }

    /**
     * Created lazily on the first call and reused for every later call.
     */
    public static TasteHighlightManager getInstance() {
        if (instance == null) {
            instance = new TasteHighlightManager(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * The colour fields must be set before the factory calls below, since both factories read
     * watermelonColor and greyColor.
     */
    public TasteHighlightManager(Context context) {
        Resources resources = context.getResources();
        greyColor = resources.getColor(R.color.batman_dark_grey);
        watermelonColor = resources.getColor(R.color.batman_watermelon);
        whiteColor = resources.getColor(android.R.color.white);
        blueColor = resources.getColor(R.color.batman_blue);
        // createOptionalSpan(false) returns null, so emptySpan holds null and anything using it
        // must allow for that.
        emptySpan = (ForegroundColorSpan) createOptionalSpan(false);
        watermelonSpan = (ForegroundColorSpan) createOptionalSpan(true);
        greySpan = (ForegroundColorSpan) createTasteSpan(false);
        whiteSpan = new ForegroundColorSpan(whiteColor);
        emphasizedSpan = (ForegroundColorSpan) createTasteSpan(true);
        blueSpan = new ForegroundColorSpan(blueColor);
    }

    /**
     * Returns a new span object on each call: watermelon when emphasized, dark grey otherwise.
     */
    public final CharacterStyle createTasteSpan(boolean emphasized) {
        CharacterStyle characterStyle;
        if (emphasized) {
            characterStyle = new ForegroundColorSpan(watermelonColor);
        } else {
            characterStyle = new ForegroundColorSpan(greyColor);
        }
        return characterStyle;
    }

    /**
     * Returns a new watermelon span when alwaysOn is true and null otherwise.
     */
    public final CharacterStyle createOptionalSpan(boolean alwaysOn) {
        CharacterStyle characterStyle;
        if (alwaysOn) {
            characterStyle = new ForegroundColorSpan(watermelonColor);
        } else {
            characterStyle = null;
        }
        return characterStyle;
    }
}
