/*
 * Hosts the phone verification screen. getVerifyActivity puts the phone number into the launch
 * intent under "telephone", and getFragment reads it back from the extras to build VerifyFragment
 * with it.
 */
package com.app.yasermall.ui.screens.login.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class VerifyGeneralActivity : BaseGeneralActivity() {
    private var telephone = ""
    override fun getFragment(): Fragment {

        intent.extras?.apply {
            // If there are no extras or no "telephone" key, the current value is kept, which
            // starts as an empty string.
            telephone = this.getString("telephone", telephone)
        }



        return VerifyFragment.newInstance(telephone)
    }

    override fun getFragmentTag(): String {
        return "VerifyFragment"
    }

    companion object {
        private const val TAG = "VerifyActivity"

        @JvmStatic
        fun getVerifyActivity(context: Context, telephone: String) {

            val intent = Intent(context, VerifyGeneralActivity::class.java).apply {
                putExtra("telephone", telephone)
            }
            // The intent is handed to startActivityWithAnim rather than started here.
            startActivityWithAnim(context, intent)

        }


    }
}
