/*
 * Hosts either the read-only BasicInfoFragment or EditBasicInfoFragment, choosing between them
 * from intent extras. The one-argument starter sends no extras, so it opens view mode. The
 * three-argument starter sends the flag together with the BasicInfo, and getFragment builds the
 * edit fragment from that BasicInfo.
 */
package com.app.yasermall.ui.screens.basicInfo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo

class BasicInfoActivity : BaseGeneralActivity() {

    /**
     * Set only inside getFragment, so getFragmentTag reports the edit tag only after getFragment
     * has run; until then it returns the view tag.
     */
    private var isEditScreen: Boolean = false
    private var basicInfo: BasicInfo? = null

    override fun getFragment(): Fragment {
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("isEditScreen")) {
                isEditScreen = intent.extras!!.getBoolean("isEditScreen")
                // basicInfo is read only when the flag key is present, because edit mode needs it
                // and the starter always sends the two together.
                basicInfo = intent.extras!!.getParcelable("basicInfo")
            }
        }

        return if (!isEditScreen)
            BasicInfoFragment.newInstance()
        else
            EditBasicInfoFragment.newInstance(basicInfo!!)
    }

    override fun getFragmentTag(): String {
        return if (!isEditScreen)
            BasicInfoFragment.TAG
        else
            "EditBasicInfoFragment"
    }

    companion object {
        private const val TAG = "BasicInfoActivity"

        fun startBasicInfoActivity(context: Context) {
            val intent = Intent(context, BasicInfoActivity::class.java)
            startActivityWithAnim(context, intent)
        }

        fun startBasicInfoActivity(context: Context, isEditScreen: Boolean, basicInfo: BasicInfo) {
            val intent = Intent(context, BasicInfoActivity::class.java).apply {
                putExtra("isEditScreen", isEditScreen)
                putExtra("basicInfo", basicInfo)
            }
            startActivityWithAnim(context, intent)
        }
    }
}
