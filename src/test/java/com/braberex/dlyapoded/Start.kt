/*
 * Helpers shared with the other tests, plus one test that prints the resulting screen. launch
 * needs the manifest to name a launcher activity that starts another within 2 s of main-looper
 * time; texts walks a view tree depth first.
 */
package com.braberex.dlyapoded

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start on this host, where Robolectric stands for the phone: it launches the launcher
 * activity that the manifest names, lets the splash's 2 s pass, starts the activity that the splash
 * asked for and prints that screen with the texts it shows. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val screen = launch()
        // Only fragments one level down, in each top fragment's child manager, are listed, which
        // is where a nav host keeps its pages.
        val fragments = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { it.childFragmentManager.fragments }
        println("Screen: ${screen.javaClass.simpleName} ${fragments.map { it.javaClass.simpleName }}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    companion object {
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            // Fails with a null-pointer error if the manifest names no launcher activity.
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val main = Class.forName(launcher.component!!.className) as Class<Activity>
            Robolectric.buildActivity(main, launcher).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Null if nothing was started within the 2 s, and the !! below then fails.
            val next = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            // Lets the new screen's pending work, such as fragment transactions, run before it is
            // returned.
            shadowOf(Looper.getMainLooper()).idle()
            return screen
        }

        /** The texts of the views that show, in layout order. */
        fun texts(view: View): List<String> = when {
            // isShown is false when the view or any ancestor is not visible, so a hidden subtree,
            // such as a GONE spinner, adds no text.
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
