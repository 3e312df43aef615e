/*
 * Robolectric tests of the app's start path: push setup done before any activity, the splash that
 * waits about 2 s before the menu screen, the notification handler that opens WebActivity, and the
 * WebView's progress and last-URL behaviour. Start.launch drives the launcher activity through its
 * delay to the next screen.
 */
package com.braberex.dlyapoded

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.braberex.dlyapoded.fragments.MenuFragment
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startRegistersPushAndShowsTheSplashThenTheMenu() {
        // OneSignal here is the stub, so appId and context only show what the app passed to it
        // when the application was created.
        assertEquals(app.getString(R.string.ONE_SIGNAL), OneSignal.appId)
        assertEquals(app, OneSignal.context)

        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(app.getString(R.string.app_name)), Start.texts(splash.findViewById(android.R.id.content)))
        // 1900 ms is just short of the splash's 2 s, so no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(app).nextStartedActivity)

        // Start.launch idles 2 s more, so the splash built above has also passed its delay by then
        // and is finishing.
        val screen = Start.launch() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MenuFragment)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun openedNotificationStartsTheWebScreen() {
        Start.launch()
        // In the stub this only invokes whatever handler the app registered through
        // setNotificationOpenedHandler.
        OneSignal.notificationOpened()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.flags)
    }

    @Test
    fun webScreenOpensTheStartUrlThenTheLastFinishedPage() {
        val first = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val web = first.findViewById<WebView>(R.id.web)
        val progress = first.findViewById<View>(R.id.progress)
        assertEquals(app.getString(R.string.start_url), shadowOf(web).lastLoadedUrl)

        // The client's callbacks are called directly, so no page is fetched; the URL only has to
        // reach the preferences.
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "https://example.com/page", null)
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(web, "https://example.com/page")
        assertEquals(View.GONE, progress.visibility)

        // A new activity reads the stored lastUrl in onCreate, so it loads the finished page
        // instead of the start URL.
        val next = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals("https://example.com/page", shadowOf(next.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }
}
