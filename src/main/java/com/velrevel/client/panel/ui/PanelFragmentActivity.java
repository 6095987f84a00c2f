package com.velrevel.client.panel.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.ActivityHelper;
import com.almeren.client.util.OptionsMenuListener;
import com.velrevel.client.panel.MainApplication;

/**
 * Base of the panel screens that hold fragments or loaders: the title bar helper, the signed-in
 * user, and the options menu that each screen fills in prepareOptionsMenu.
 */
public abstract class PanelFragmentActivity extends FragmentActivity implements OptionsMenuListener {

	private final ActivityHelper helper = ActivityHelper.create(this);
	protected PlacedUserInfoProvider provider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		provider = PlacedUserInfoProvider.getInstance();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return prepareOptionsMenu(menu);
	}

	@Override
	public boolean prepareOptionsMenu(Menu menu) {
		return true;
	}

	protected final ActivityHelper getHelper() {
		return helper;
	}

	public final MainApplication getMainApplication() {
		return (MainApplication) getApplication();
	}
}
