/*
 * Starts OneSignal push notifications with the process. Opening a notification brings WebActivity
 * forward.
 */
package com.braberex.dlyapoded

import android.app.Application
import android.content.Intent
import com.onesignal.OneSignal

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(this)

        OneSignal.setNotificationOpenedHandler { _ ->
            startActivity(Intent(this, WebActivity::class.java).apply {
                // NEW_TASK lets the application context start an activity. REORDER_TO_FRONT reuses
                // an existing WebActivity in the task.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        OneSignal.setAppId(getString(R.string.ONE_SIGNAL))
    }

}
