/*
 * Shows a full-screen WebView with JavaScript and DOM storage turned on, loading the Uri passed in
 * the intent extras; createIntent builds that intent under the same key the screen reads.
 */
package com.almeren.client.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup web view
        webView = WebView(this)
        // Having a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        setContentView(webView)
        // load uri
        intent.extras
            ?.getParcelable<Uri>(PARAM_URI)
            ?.takeIf { it is Uri }
            ?.run {
                // Runs only when the extras hold a Uri under PARAM_URI; otherwise the WebView
                // stays blank.
                webView.loadUrl(toString())
            }
    }

    companion object IntentFactory {
        private const val PARAM_URI = "uri"

        fun createIntent(
            context: Context,
            uri: Uri
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(
                    PARAM_URI,
                    uri
                )
            }
        }
    }

}
