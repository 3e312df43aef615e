/*
 * Wraps the questions layout's root view; inflate passes no parent, so the root is not attached
 * anywhere.
 */
package com.braberex.dlyapoded.databinding

import android.view.LayoutInflater
import android.view.View
import com.braberex.dlyapoded.R

class ActivityQuestionsBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityQuestionsBinding(inflater.inflate(R.layout.activity_questions, null, false))
    }
}
