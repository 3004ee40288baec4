package com.app.yasermall.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.app.yasermall.R

/**
 * Base for screens that host a single fragment: subclasses supply the fragment and its tag, and
 * this class attaches it once.
 */
abstract class BaseGeneralActivity : BaseActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // A fragment already present after recreation is kept, so state restore does not stack a
        // second copy.
        if (findTopFragment() == null) {
            replaceFragment()
        }
    }


    protected abstract fun getFragment(): Fragment


    /**
     * The tag may be null; the same tag is reused for every replace call here.
     */
    protected abstract fun getFragmentTag(): String?

    fun replaceFragment() {
        replaceFragment(getFragment())
    }


    fun replaceFragment(fragment: Fragment) {
        replaceFragment(fragment, getFragmentTag(), false)
    }

    companion object {
        val ENTER_ANIM_RES_ID: Int = R.anim.fade_in_medium
        val EXIT_OUT_ANIM_RES_ID: Int = R.anim.fade_out_medium

        fun startActivityWithAnim(
            context: Context,
            intent: Intent?
        ) {
            // Opens the activity with a fade-in for the new screen and a long no-op animation for
            // the one being left.
            startActivityWithAnim(context, intent, makeDefaultCustomAnimation(context))
        }

        private fun startActivityWithAnim(
            context: Context,
            intent: Intent?,
            activityOptions: androidx.core.app.ActivityOptionsCompat?
        ) {
            // A null options object passes a null bundle, which starts the activity with default
            // transitions.
            context.startActivity(intent, activityOptions?.toBundle())
        }

        private fun makeDefaultCustomAnimation(context: Context): androidx.core.app.ActivityOptionsCompat? {
            return makeCustomAnimation(context, ENTER_ANIM_RES_ID, EXIT_ANIM_RES_ID)
        }

        private fun makeCustomAnimation(
            context: Context,
            enterResId: Int,
            exitResId: Int
        ): androidx.core.app.ActivityOptionsCompat {
            val activityOptions =
                androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    enterResId,
                    exitResId
                )
            return activityOptions
        }

        val EXIT_ANIM_RES_ID: Int = R.anim.no_anim_long
    }
}
