/*
 * Activity that picks which web view fragment to host from the launching intent's extras. It can
 * also apply a theme and lock portrait orientation from extras, and it routes the back key into
 * the page history. The plugin fragment wins when both the CHECKIN_ID_EXTRA and
 * PLUGIN_PARCEL_EXTRA extras are present, or when PLUGIN_EXTRA is. Failing that, the human
 * verification extra selects HumanVerificationFragment, and otherwise a plain WebViewFragment is
 * used.
 */
package com.ixtaren.common.app;

import app.text.StringConcat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.screens.HumanVerificationFragment;
import app.screens.PluginWebViewFragment;
import app.screens.WebViewFragment;

import com.velrevel.client.panel.R;

import app.ui.SinglePaneFragmentActivity;

public class WebViewActivity extends SinglePaneFragmentActivity {
    /**
     * Callers must use these constants as the extra keys when launching this activity.
     */
    public static final String EXTRA_THEME_ID = StringConcat.concat("WebViewActivity", ".INTENT_EXTRA_THEME_ID");
    public static final String EXTRA_LOCK_PORTRAIT = StringConcat.concat("WebViewActivity", ".INTENT_EXTRA_LOCK_PORTRAIT");

    @Override
    public final Fragment createFragment() {
        if ((getIntent().hasExtra(PluginWebViewFragment.CHECKIN_ID_EXTRA)
                && getIntent().hasExtra(PluginWebViewFragment.PLUGIN_PARCEL_EXTRA))
                || getIntent().hasExtra(PluginWebViewFragment.PLUGIN_EXTRA)) {
            return new PluginWebViewFragment();
        } else if (getIntent().hasExtra("HumanVerificationWebViewFragment.INTENT_EXTRA_HUMAN_VERIFY")) {
            return new HumanVerificationFragment();
        }
        return new WebViewFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate, because Android applies a theme only to views
        // created after it is set. A theme id of 0 results only if the extra exists but is not an
        // int.
        if (getIntent().hasExtra(EXTRA_THEME_ID)) {
            setTheme(getIntent().getIntExtra(EXTRA_THEME_ID, 0));
        }
        super.onCreate(savedInstanceState);
        // Portrait is locked only when the boolean extra is true; a missing extra leaves
        // orientation free.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_LOCK_PORTRAIT, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // When INTENT_EXTRA_SKIP_WEB_BACK is true, the web history is bypassed and the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !getIntent().getBooleanExtra(WebViewFragment.INTENT_EXTRA_SKIP_WEB_BACK, false)) {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.main);
            if (frag != null && frag instanceof WebViewFragment) {
                WebViewFragment webViewFragment = (WebViewFragment) frag;
                // Each back press steps one page back while history remains.
                if (webViewFragment.webView.canGoBack()) {
                    webViewFragment.webView.goBack();
                    return true; // consumed
                } else if (frag instanceof HumanVerificationFragment) {
                    return false; // disable back button for human verification fragment
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
