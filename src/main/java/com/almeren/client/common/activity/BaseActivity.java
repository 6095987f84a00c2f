/*
 * Base for the app's activities. On creation it points the analytics tracker at this activity and
 * fills the provider and settings fields, which subclasses read, and it reports start and stop to
 * the tracker. Post-create is forwarded to the helper. Subclasses must call super.onCreate before
 * using provider or settings, because both stay null until then.
 */
package com.almeren.client.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.google.analytics.tracking.android.EasyTracker;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.util.ActivityHelper;
import com.almeren.client.util.OptionsMenuListener;
import com.almeren.client.util.SettingsManager;

public abstract class BaseActivity extends Activity implements OptionsMenuListener {

  /**
   * Built when the object is constructed, before onCreate runs, so getHelper never returns null
   * during any lifecycle callback.
   */
  final ActivityHelper helper = ActivityHelper.create(this);
  public PlacedUserInfoProvider provider;
  protected SettingsManager settings;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    EasyTracker.getInstance().setContext((Context)this);
    provider = PlacedUserInfoProvider.getInstance();
    settings = SettingsManager.getInstance(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    EasyTracker.getInstance().activityStart((Activity)this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    helper.onPostCreate();
  }
  
  @Override
  public void onStop() {
    super.onStop();
    EasyTracker.getInstance().activityStop((Activity) this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean prepareOptionsMenu(Menu menu) {
    // Default keeps the options menu shown without changes; subclasses override it to adjust the
    // menu.
    return true;
  }

  protected final ActivityHelper getHelper() {
    return helper;
  }
  
  /**
   * Opens the profile screen only for a registered user who has no profile yet. This activity is
   * not finished, so backing out of the profile screen returns here.
   */
  protected void redirectToProfileIfNeeded() {
    if (provider.isRegistered() && !provider.hasProfile()) {
      startActivity(new Intent(this, ProfileActivity.class));
    }
  }
  
  public BaseApplication getBaseApplication() {
    // Throws ClassCastException if the application class declared for the app is not a
    // BaseApplication.
    return (BaseApplication) getApplication();
  }
}
