package app.screens;

import android.view.View;

/**
 * Back button handler; it assumes the web view exists when clicked.
 */
public final class BackClickListener implements View.OnClickListener {
      public final PluginWebViewFragment fragment;
      public final void onClick(View view) {
              fragment.getWebViewOrNull().goBack();
              // Back/forward state changes after navigating, so the buttons are re-evaluated.
              fragment.updateNavigationButtons();
      }
      public BackClickListener(final PluginWebViewFragment Fragment) {
              fragment = Fragment;
      }
}
