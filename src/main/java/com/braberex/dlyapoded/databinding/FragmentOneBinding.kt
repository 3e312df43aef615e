/*
 * Holds the odds screen's title, list and loader views, found once in the given root; the loader
 * is wrapped in its own binding.
 */
package com.braberex.dlyapoded.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberex.dlyapoded.R

class FragmentOneBinding(val root: View) {
    val titleMain: TextView = root.findViewById(R.id.title_main)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    val loader = LoaderBinding(root.findViewById(R.id.loader))

    companion object {
        fun bind(view: View) = FragmentOneBinding(view)
    }
}
