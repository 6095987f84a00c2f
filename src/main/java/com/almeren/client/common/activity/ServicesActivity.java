/*
 * Lists the application's service providers sorted by name, one check-box row per provider keyed
 * by provider key, and keeps each box in step with whether its provider is connected. Checking a
 * box calls login, which here only sends an analytics event and can be overridden by subclasses.
 * Unchecking a connected provider asks the user to confirm a disconnect. A Facebook session is
 * restored or created at startup, and a status callback attached between onStart and onStop marks
 * Facebook linked and updates its box. Next starts the region provider's next activity and
 * finishes this one.
 */
package com.almeren.client.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;
import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.provider.FacebookServiceProvider;
import com.almeren.client.common.provider.ProviderConfig;
import com.almeren.client.common.provider.ServiceManager;
import com.almeren.client.common.provider.ServiceProvider;
import com.velrevel.client.panel.R;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ServicesActivity extends BaseActivity {

  public List<ServiceProvider> providers;
  public FacebookServiceProvider facebookProvider;
  public Map<String, CheckBox> checkBoxesByProvider;
  public LinearLayout servicesContainer;
  public Context context;
  public Boolean serviceSetupDone;
  PlacedAgentInternal agent;
  private Button doneButton;
  String currentProviderKey;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.velrevel.client.panel.R.layout.services);
    servicesContainer = (LinearLayout) findViewById(R.id.services_container);
    
    EasyTracker.getTracker().sendView("Sign in to your services");
    
    agent = PlacedAgentInternal.getInstance(this, getBaseApplication().getApiKey());

    if (TapjoyConnect.getTapjoyConnectInstance() == null) {
        TapjoyConnect.requestTapjoyConnect(this, getBaseApplication().getPrimaryUrl(), getBaseApplication().getFallbackUrl());
    }
    // Stored in the default preferences and set to true by updateCheckBox the first time any
    // provider shows as connected.
    serviceSetupDone = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("service_setup", false);
    checkBoxesByProvider = new HashMap<String, CheckBox>();
    
    helper.setTitle(getResources().getString(R.string.select_services));
    context = this;
    BaseApplication application = (BaseApplication) getApplication();

    facebookProvider = (FacebookServiceProvider) application.getProvider("facebook");
    providers = application.getProviderList(ServiceProvider.class);

    // Rows are added in this order, so the sort decides the display order. String.compareTo is
    // case-sensitive, so names starting with a capital letter come before names starting with a
    // lowercase letter.
    Collections.sort(providers, new Comparator<ServiceProvider>() {

      @Override
      public int compare(ServiceProvider arg0, ServiceProvider arg1) {
        return arg0.getName().compareTo(arg1.getName());
      }
      
    });
    addProviderViews(R.layout.services_item, providers, savedInstanceState);
    
    Button button = (Button) findViewById(R.id.next_button);
    // The layout may have no next_button, so the listener is attached only when the button is
    // found.
    if (button != null) {
      button.setOnClickListener(new OnClickListener() {

        public void onClick(View v) {
          finishWithNewTask();
        }
      });
    }
    doneButton = (Button) findViewById(R.id.next_button);
    // An existing active session is reused. Otherwise the session is restored from the bundle, or
    // created new, and made active. If a cached token was loaded, the session is opened for
    // reading at once with the status callback.
    Session session = Session.getActiveSession();

    if (session == null) {
      if (savedInstanceState != null) {
        session = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
      }
      
      if (session == null) {
        session = new Session(this);
      }
      
      Session.setActiveSession(session);

      if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
        session.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    ServiceManager.getInstance().refresh();
    // onCreate always leaves an active session, so this lookup has one to work with. The callback
    // stays attached only until onStop removes it.
    Session.getActiveSession().addCallback(sessionCallback);
  }

  @Override
  public void onStop() {
    super.onStop();
    Session.getActiveSession().removeCallback(sessionCallback);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 100 goes to ServiceManager; every other result is passed to the Facebook
    // session.
    if (requestCode == 100) {
        ServiceManager.getInstance().handleActivityResult(requestCode, resultCode);
    } else {
      Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Session session = Session.getActiveSession();
    Session.saveSession(session, outState);
    outState.putString("current_provider", currentProviderKey);
  }

  private class SessionStatusCallback implements Session.StatusCallback {

    public void call(Session session, SessionState state, Exception exception) {
      // Links the Facebook provider when the session is open and the provider is not yet
      // connected. The box then mirrors the session state whether or not that happened.
      if (state.isOpened() && !facebookProvider.isConnected()) {
        onServiceLinked(facebookProvider);
      }
      updateFacebookCheckBox();
    }
  }

  // Mirrors the state of the active Facebook session on its check box.
  private void updateFacebookCheckBox() {
    Session session = Session.getActiveSession();
    // Finds the box by its tag, which addProviderViews sets to the provider key.
    CheckBox box = (CheckBox) servicesContainer.findViewWithTag(FacebookServiceProvider.getInstance().getKey());
    if (session.isOpened()) {
      box.setChecked(true);
    } else {
      box.setChecked(false);
    }
  }

  private Session.StatusCallback sessionCallback = new SessionStatusCallback();

  private void addProviderViews(int layout, List<ServiceProvider> providers, Bundle savedInstanceState) {

    for (int i = 0; i < providers.size(); i++) {
      final ServiceProvider provider = providers.get(i);
      String name = provider.getName();
      int iconResource = provider.getIconResource();
      String providerKey = provider.getKey();
      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View itemview = inflater.inflate(layout, servicesContainer, false);
      CheckBox box = (CheckBox) itemview.findViewById(R.id.service_checkbox);
      TextView label = (TextView) itemview.findViewById(R.id.service_name);
      ImageView icon = (ImageView) itemview.findViewById(R.id.service_icon);
      icon.setImageResource(iconResource);
      label.setText(name);
      providers.size();

      checkBoxesByProvider.put(providerKey, box);
      box.setTag(providerKey);
      updateCheckBox(box, providerKey);

      box.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          String key = (String) v.getTag();
          if (((CheckBox) v).isChecked()) {
            login(provider);
          } else {
            showDisconnectDialog(key, (CheckBox) v);
          }
        }
      });
      // A divider goes before every row except the first, so n providers get n - 1 dividers.
      if (i > 0) {
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
        divider.setBackgroundResource(R.drawable.divider);
        servicesContainer.addView(divider);
      }
      servicesContainer.addView(itemview);
    }
    // After recreation, the saved provider's box is clicked if it is unchecked. The click checks
    // it and runs its listener, so login runs again for that provider.
    if (savedInstanceState == null || savedInstanceState.getString("current_provider") == null) {
      return;
    }
    String currentProvider = savedInstanceState.getString("current_provider");
    CheckBox box = (CheckBox) servicesContainer.findViewWithTag(currentProvider);
    if (!box.isChecked()) {
      box.performClick();
    }
  }

  /**
   * Called when an account was linked: the provider records the link.
   */
  public void onServiceLinked(ServiceProvider serviceProvider) {
    serviceProvider.setLinked(true);
  }

  protected void login(final ServiceProvider provider) {
    EasyTracker.getTracker().sendEvent("Login", "Login", provider.getName(), (long)1);
  }

  protected final void showDisconnectDialog(String providerKey, CheckBox checkBox) {
    ServiceProvider provider = (ServiceProvider) getBaseApplication().getProvider(providerKey);
    // For a provider that is not connected, no dialog is shown and the box stays unchecked.
    if (provider.isConnected()) {
      DialogInterface.OnClickListener listener = new DisconnectClickListener(providerKey, checkBox);
      AlertDialog dialog = new AlertDialog.Builder(context).create();
      dialog.setTitle(R.string.disconnect);
      dialog.setMessage(String.format(getResources().getString(R.string.disconnect_message), provider.getName()));
      dialog.setButton(Dialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), listener);
      dialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), listener);
      dialog.show();

    }
  }

  private class DisconnectClickListener implements DialogInterface.OnClickListener {

    String providerKey;
    CheckBox checkBox;

    public DisconnectClickListener(String providerKey, CheckBox checkBox) {
      this.providerKey = providerKey;
      this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Confirm logs out and then re-reads the connection state onto the box. Any other button
      // re-checks the box that the user's click had cleared.
      if (which == Dialog.BUTTON_POSITIVE) {
        logout(providerKey);
        updateCheckBox(checkBox, providerKey);
      } else {
        checkBox.setChecked(true);
      }
      dialog.dismiss();
    }
  }

  protected final void logout(String providerKey) {
    ProviderConfig logoutProvider = (ProviderConfig) getBaseApplication().getProvider(providerKey);
    // Logout is skipped when no provider is registered under this key.
    if (logoutProvider != null) {
      logoutProvider.logout();
    }
    String TAG = "LOGOUT OF " + providerKey;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu, menu);
    // The justgo item is always removed. Here provider is the inherited user-info field, not a
    // service provider, and the login item is removed when it reports that login is unavailable.
    menu.removeItem(R.id.menu_justgo);
    if (!provider.isLoginAvailable()) {
      menu.removeItem(R.id.menu_login);
    }
    return true;
  }

  public void finishWithNewTask() {
    List<Integer> flags = new ArrayList<Integer>();
    // CLEAR_TOP is passed to the next activity, and this activity then finishes itself.
    flags.add(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    getBaseApplication().getRegionProvider().startNextActivity(this, flags);
    finish();
  }

  public final void updateCheckBox(CheckBox checkBox, String providerKey) {
    ProviderConfig checkProvider = (ProviderConfig) getBaseApplication().getProvider(providerKey);
    if (checkProvider != null && checkProvider.isConnected()) {
      // The preference is written only once, the first time any connected provider is seen; later
      // calls only set the box.
      if (!serviceSetupDone) {
        serviceSetupDone = true;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("service_setup", serviceSetupDone).commit();
      }
      checkBox.setChecked(true);
    } else {
      checkBox.setChecked(false);
    }
  }

  @Override
  public boolean prepareOptionsMenu(Menu menu) {
    return true;
  }
}
