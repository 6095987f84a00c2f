/*
 * Shows the how-it-works screen with a styled subheader, and picks its menu from notification
 * state and login status.
 */
package com.velrevel.client.panel.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelNotifications;

public class HowItWorksActivity extends BasePanelActivity {

	  @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
  		  com.google.analytics.tracking.android.m.b().f("How it works");
          getHelper().setUpActionBar();

          final TextView subheader = (TextView) findViewById(R.id.subheader_text);
          // The subheader font is loaded from assets, by the name held in the font_subheader
          // string.
          Typeface font = FontLoader.load(getAssets(), getResources().getString(R.string.font_subheader));
          subheader.setTypeface(font);
          subheader.setText("How It Works");
      }

      @Override
      public final boolean prepareOptionsMenu(Menu menu) {
          // New questions or surveys swap in the new-questions menu, where logged-out users lose
          // settings. In the default menu they lose both profile and settings.
          if (PanelNotifications.hasNewQuestions(this) || PanelNotifications.hasNewSurveys(this)) {
              getMenuInflater().inflate(R.menu.new_questions_action, menu);
              if (!PlacedUserInfoProvider.getInstance().isLoggedIn()) {
                  menu.removeItem(R.id.menu_settings);
              }
              return true;
          }
          getMenuInflater().inflate(R.menu.default_action, menu);
          if (!PlacedUserInfoProvider.getInstance().isLoggedIn()) {
              menu.removeItem(R.id.menu_profile);
              menu.removeItem(R.id.menu_settings);
          }
          return true;
      }
}
