package app.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.velrevel.client.panel.R;

public class PluginWebViewFragment extends WebViewFragment {
        public static final String TAG = PluginWebViewFragment.class.getSimpleName();
        public static final String CHECKIN_ID_EXTRA = PluginWebViewFragment.class.getName() + ".INTENT_EXTRA_CHECKIN_ID" ;
        public static final String PLUGIN_PARCEL_EXTRA = PluginWebViewFragment.class.getName() + ".INTENT_EXTRA_PLUGIN_PARCEL" ;
        public static final String PLUGIN_EXTRA = PluginWebViewFragment.class.getName() + ".INTENT_EXTRA_PLUGIN" ;

        public static final class PluginChromeClient extends WebChromeClient {
                @Override
                public final boolean onJsAlert(final WebView Web_view, final String Url, final String Message, final JsResult Result) {
                        return super.onJsAlert(Web_view, Url, Message, Result);
                }
        }

        /**
         * Drives the refresh spinner and navigation buttons from page load progress.
         */
        public final class PluginWebViewClient extends WebViewFragment.PageWebViewClient {
                @Override
                public final void onPageFinished(final WebView Web_view, final String Url) {
                        super.onPageFinished(Web_view, Url);
                        // Buttons are updated once the page is done, when canGoBack and
                        // canGoForward reflect the new history entry.
                        updateNavigationButtons();
                        setRefreshing(false);
                }

                @Override
                public final void onPageStarted(final WebView Web_view, final String Url, final Bitmap Favicon) {
                        super.onPageStarted(Web_view, Url, Favicon);
                        setRefreshing(true);
                }

                @Override
                public final boolean shouldOverrideUrlLoading(final WebView Web_view, final String Url) {
                        Uri uri = Uri.parse(Url);
                        // Returning false lets the WebView load http and https itself; getScheme()
                        // is null for a URL without a scheme, so such a URL throws here.
                        if (uri.getScheme().equals("http") || uri.getScheme().equals("https"))
                                return false;

                        // Non-web schemes are handed off to another app
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // BROWSABLE limits the handoff to activities that accept links from a
                        // browser; startActivity throws if no app handles the URI.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        startActivity(intent);
                        return true;
                }
        }

        public View.OnClickListener fallbackClickListener = new View.OnClickListener() {
                public final void onClick(View view) {
                        getActivity();
                        throw null;
                }
        };

        /**
         * JavaScript, DOM storage and database storage are enabled; form data and passwords are
         * not saved.
         */
        @Override
        public final void configureWebSettings() {
                var settings = getWebViewOrNull().getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setSaveFormData(false);
                settings.setSavePassword(false);
                settings.setLoadWithOverviewMode(true);
                getWebViewOrNull().setWebViewClient(new PluginWebViewClient());
                getWebViewOrNull().setWebChromeClient(new PluginChromeClient());
                // Scrollbars are drawn over the content, so they take no layout width.
                getWebViewOrNull().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }

        @Override
        public final void loadUrl(final String Url) {
                Uri.parse(Url).buildUpon();
                throw new NullPointerException();
        }

        @Override
        public final void setRefreshing(final boolean IsRefreshing) {
                // Page callbacks can arrive after the view is destroyed; without this check the
                // lookups below would throw.
                if (getView() == null)
                        return;

                ImageButton refresh = getView().findViewById(R.id.pluginWebRefresh);
                var refreshDialog = getView().findViewById(R.id.pluginWebRefreshDialog);

                // Exactly one of the spinner and the refresh button is visible at a time.
                if (IsRefreshing) {
                        refreshDialog.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                } else {
                        refreshDialog.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public final void onActivityCreated(final Bundle SavedInstanceState) {
                super.onActivityCreated(SavedInstanceState);
                ensureUi();
                ImageButton backButton = getView().findViewById(R.id.pluginWebBack);
                ImageButton forwardButton = getView().findViewById(R.id.pluginWebForward);
                ImageButton refreshButton = getView().findViewById(R.id.pluginWebRefresh);
                ImageButton openButton = getView().findViewById(R.id.pluginWebOpen);
                backButton.setOnClickListener(new BackClickListener(this));
                forwardButton.setOnClickListener(new ForwardClickListener(this));
                refreshButton.setOnClickListener(new RefreshClickListener(this));
                throw new NullPointerException();
        }

        /** Fails early when the screen's views are not there to be wired. */
        private void ensureUi() {
                if (getView() == null || getWebViewOrNull() == null) {
                        throw new IllegalStateException("The plugin screen has no view");
                }
        }

        /**
         * Assumes both the view and the web view exist; called from page and click callbacks.
         */
        public final void updateNavigationButtons() {
                ImageButton backButton = getView().findViewById(R.id.pluginWebBack);
                ImageButton forwardButton = getView().findViewById(R.id.pluginWebForward);
                backButton.setEnabled(getWebViewOrNull().canGoBack());
                forwardButton.setEnabled(getWebViewOrNull().canGoForward());
        }

        @Override
        public final boolean shouldEnableRefresh() {
                return false;
        }


        @Override
        public final int getLayoutResId() {
                return R.layout.fragment_plugins_webview;
        }

        @Override
        public final void setCookies(final String Url) {
                // The Url argument is ignored; cookies are always set for the fixed panel address.
                super.setCookies("https://panel.example");
        }

        @Override
        public final void onCreate( final Bundle bundle) {
                super.onCreate(bundle);
                throw new NullPointerException();
        }
}
