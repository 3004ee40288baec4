/*
 * Hosts SuccessFailedFragment: the starter puts an optional SuccessFailedOption into the intent,
 * and getFragment reads it back under the same key and hands it to the fragment. The key string
 * must match on both sides, or the option arrives as null.
 */
package com.app.yasermall.ui.screens.successFailed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.successFailed.data.SuccessFailedOption

class SuccessFailedActivity : BaseGeneralActivity() {

    companion object {

        fun startSuccessFailedActivity(context: Context, successFailedOption: SuccessFailedOption? = null) {
            val intent = Intent(context, SuccessFailedActivity::class.java)
            // A null option is still put as an extra; the fragment then shows its failed view.
            intent.putExtra("success_failed_option_key",  successFailedOption)
            startActivityWithAnim(context, intent)
        }
    }

    private var successFailedOption: SuccessFailedOption? = null

    override fun getFragment(): Fragment {
        intent.extras?.apply {
            // If the key is absent, the field stays null and the fragment gets a null option.
            successFailedOption = getParcelable("success_failed_option_key")
        }
        return SuccessFailedFragment.newInstance(successFailedOption)
    }

    override fun getFragmentTag(): String {
        return SuccessFailedFragment.TAG
    }
}
