/*
 * Wires the layout's WebView to WebClient, giving it the progress view and the preferences name,
 * then loads one URL chosen when the activity is created.
 */
package com.braberex.dlyapoded

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // WebClient keeps each finished URL as lastUrl in the preferences named after the app, so
        // the page last shown opens again; before that, the start URL does.
        val appName = getString(R.string.app_name)
        val web: WebView = findViewById(R.id.web)
        web.webViewClient = WebClient(findViewById(R.id.progress), appName)
        // The URL is read only here in onCreate, so a page finished later is used the next time
        // the activity is created.
        web.loadUrl(
            getSharedPreferences(appName, MODE_PRIVATE).getString("lastUrl", null)
                ?: getString(R.string.start_url)
        )
    }
}
