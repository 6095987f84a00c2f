package app.screens;

import android.view.View;

/**
 * Refresh button handler; reloads the current page.
 */
public final class RefreshClickListener implements View.OnClickListener {
      public final PluginWebViewFragment fragment;
      public RefreshClickListener(final PluginWebViewFragment Fragment) {
              fragment = Fragment;
      }
      public final void onClick(View view) {
              // The spinner is shown by onPageStarted, not here.
              fragment.getWebViewOrNull().reload();
      }
}
