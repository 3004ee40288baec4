package com.app.yasermall.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.app.yasermall.R
import com.app.yasermall.utils.ForceUpdateManager
import com.app.yasermall.utils.LanguageManager

/**
 * Base of every screen: applies the chosen language, listens for the force-update event while
 * resumed, and hosts fragments in the content view.
 */
open class BaseActivity : AppCompatActivity() {

    private val forceUpdateManager = ForceUpdateManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        LanguageManager.forceLocale(this)
        super.onCreate(savedInstanceState)
        forceUpdateManager.initAndRegister(this, this)
    }

    fun findTopFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(android.R.id.content)
    }

    fun replaceFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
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
