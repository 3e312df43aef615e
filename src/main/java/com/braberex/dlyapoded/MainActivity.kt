/*
 * Shows activity_main as a splash for two seconds, then opens QuestionsActivity.
 */
package com.braberex.dlyapoded

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // the start is skipped then.
        lifecycleScope.launch {
            delay(2000)
            startActivity(
                Intent(
                    this@MainActivity,
                    QuestionsActivity::class.java
                )
            )
            // Finishing removes the splash, so Back does not return to it.
            finish()
        }
    }
}
