package app.screens;

import android.view.View;

/**
 * Forward button handler; it assumes the web view exists when clicked.
 */
public final class ForwardClickListener implements View.OnClickListener {
      public final PluginWebViewFragment fragment;
      public final void onClick(View view) {
              fragment.getWebViewOrNull().goForward();
              // Keeps button enablement in step with the new history position.
              fragment.updateNavigationButtons();
      }
      public ForwardClickListener(final PluginWebViewFragment Fragment) {
              fragment = Fragment;
      }
}
