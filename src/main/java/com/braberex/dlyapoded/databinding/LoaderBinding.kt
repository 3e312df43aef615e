/*
 * Wraps the loader's root view and offers nothing else.
 */
package com.braberex.dlyapoded.databinding

import android.view.View

class LoaderBinding(val root: View)
