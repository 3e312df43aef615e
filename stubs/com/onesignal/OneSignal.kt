// A stand-in for the OneSignal push SDK, which needs OneSignal's servers and Firebase: it keeps what
// App gives it, and notificationOpened stands for the service reporting an opened notification.
package com.onesignal

import android.content.Context

object OneSignal {
    var context: Context? = null
        private set
    var appId: String? = null
        private set
    private var openedHandler: ((OpenedResult) -> Unit)? = null

    class OpenedResult

    /**
     * Only stores the context, while the real SDK starts its own setup here.
     */
    fun initWithContext(context: Context) {
        this.context = context
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setNotificationOpenedHandler(handler: (OpenedResult) -> Unit) {
        openedHandler = handler
    }

    fun notificationOpened(result: OpenedResult = OpenedResult()) {
        openedHandler?.invoke(result)
    }
}
