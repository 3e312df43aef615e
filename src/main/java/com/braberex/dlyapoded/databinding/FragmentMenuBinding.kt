/*
 * Holds the menu layout's root with its spinner and button, looked up once when bind wraps the
 * view.
 */
package com.braberex.dlyapoded.databinding

import android.view.View
import android.widget.Button
import android.widget.Spinner
import com.braberex.dlyapoded.R

class FragmentMenuBinding(val root: View) {
    val spinner: Spinner = root.findViewById(R.id.spinner)
    val btn1: Button = root.findViewById(R.id.btn1)

    companion object {
        fun bind(view: View) = FragmentMenuBinding(view)
    }
}
