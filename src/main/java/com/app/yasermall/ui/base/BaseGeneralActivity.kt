/*
 * Places the subclass's fragment once the activity is set up. Subclasses supply the fragment and
 * its tag, and onPostCreate adds it only when findTopFragment finds none.
 */
package com.app.yasermall.ui.base

import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class BaseGeneralActivity : BaseActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // A fragment already on top, such as one restored with the saved state, is left in place.
        if (findTopFragment() == null) {
            replaceFragment()
        }
    }


    protected abstract fun getFragment(): Fragment


    protected abstract fun getFragmentTag(): String?

    fun replaceFragment() {
        replaceFragment(getFragment())
    }


    fun replaceFragment(fragment: Fragment) {
        replaceFragment(fragment, getFragmentTag(), false)
    }
}
