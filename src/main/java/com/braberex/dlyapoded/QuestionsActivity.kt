/*
 * Hosts a navigation graph in nav_host_fragment through view binding and passes the Up action to
 * that host's NavController.
 */
package com.braberex.dlyapoded

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.braberex.dlyapoded.databinding.ActivityQuestionsBinding

class QuestionsActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityQuestionsBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityQuestionsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // This must come after setContentView, because the NavHostFragment exists only once the
        // layout is inflated. The cast throws if that id holds another fragment type.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .navController
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp's result is ignored; the superclass result is returned instead.
        navController.navigateUp()
        return super.onSupportNavigateUp()
    }

}
