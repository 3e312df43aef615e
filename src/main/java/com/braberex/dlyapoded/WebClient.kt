/*
 * Follows page loads in a WebView. It shows the progress bar while a page loads. On finish it
 * hides the bar, flushes cookies and stores the URL as lastUrl in preferences named appName.
 */
package com.braberex.dlyapoded

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class WebClient(
    var progress: ProgressBar,
    val appName: String,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning false keeps every link loading inside this WebView.
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progress.visibility = View.GONE
        // Flushing writes cookies to persistent storage so sessions survive restarts.
        CookieManager.getInstance().flush()

        // A null view or context skips saving; apply writes in the background.
        view?.context?.getSharedPreferences(appName, Context.MODE_PRIVATE)?.let {
            it.edit().apply {
                putString("lastUrl", url)
                apply()
            }
        }
    }

}
