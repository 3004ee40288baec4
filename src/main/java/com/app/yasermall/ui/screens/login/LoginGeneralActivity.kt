/*
 * Hosts the login screen. The base activity takes the fragment and its tag from getFragment and
 * getFragmentTag, and the companion gives callers a static way to launch it.
 */
package com.app.yasermall.ui.screens.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.login.ui.login.LoginFragment

class LoginGeneralActivity : BaseGeneralActivity() {


    override fun getFragment(): Fragment {
        // Each call builds a new LoginFragment.
        return LoginFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun getFragmentTag(): String {
        return "LoginFragment"
    }

    companion object {

        private const val TAG = "LoginGeneralActivity"


        @JvmStatic
        fun getLoginActivity(context: Context){
            val intent= Intent(context,LoginGeneralActivity::class.java)
            startActivityWithAnim(context,intent)
        }

    }

}
