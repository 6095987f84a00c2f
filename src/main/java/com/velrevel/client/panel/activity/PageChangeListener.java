package com.velrevel.client.panel.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the message turned to as seen and sets the button for it.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final MessageActivity activity;

	public PageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.showMessage(position);
	}
}
