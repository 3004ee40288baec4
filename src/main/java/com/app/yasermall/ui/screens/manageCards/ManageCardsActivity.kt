/*
 * Launches and hosts the card management screen. startManageCardsActivity sends a plain intent to
 * this activity through startActivityWithAnim, and getFragment and getFragmentTag supply a new
 * ManageCardsFragment under the tag "ManageCardsFragment".
 */
package com.app.yasermall.ui.screens.manageCards

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class ManageCardsActivity:BaseGeneralActivity() {

    override fun getFragment(): Fragment {
       return ManageCardsFragment.newInstance()
    }

    override fun getFragmentTag(): String {
        return "ManageCardsFragment"
    }

    companion object{

        fun startManageCardsActivity(context: Context) {
            Intent(context, ManageCardsActivity::class.java).also {
                startActivityWithAnim(context, it)
            }
        }
    }
}
