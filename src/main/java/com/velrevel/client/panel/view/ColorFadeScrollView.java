/*
 * A scroll view whose vertical fading edges, 30 pixels long, blend toward a fixed solid grey
 * rather than the default edge shading.
 */
package com.velrevel.client.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ColorFadeScrollView extends ScrollView {

	private static int fadeColor = 0xFF444444;

	public ColorFadeScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorFadeScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFadingEdgeLength(30);
		setVerticalFadingEdgeEnabled(true);
	}

    @Override
    public int getSolidColor() {
        // Android draws fading edges toward this colour when it is non-zero; the value is static,
        // so every instance uses it.
        return fadeColor;
    }

}
