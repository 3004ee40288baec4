/*
 * Hosts a ViewAllFragment and hands it the product module and its display name, which arrive as
 * extras on the launching Intent.
 */
package com.app.yasermall.ui.screens.viewallscreen

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity

class ViewAllActivity : BaseGeneralActivity() {

    companion object {

        private const val TAG = "ViewAllActivity"

        fun startViewAllActivity(
            context: Context,
            productModule: String,
            productModuleName: String
        ) {
            // getFragment reads these extras back under the same two keys and asserts both are
            // present.
            val intent = Intent(context, ViewAllActivity::class.java)
            intent.putExtra("productModule", productModule)
            intent.putExtra("productModuleName", productModuleName)
            startActivityWithAnim(context, intent)
        }
    }

    private var productModule = ""
    private var productModuleName = ""

    /**
     * Copies the extras into the fields before building the fragment; if the Intent has no extras,
     * the fields keep their initial values.
     */
    override fun getFragment(): Fragment {
        intent.extras?.let {
            productModule = it.getString("productModule")!!
            productModuleName = it.getString("productModuleName")!!
        }
        return ViewAllFragment.newInstance(productModule, productModuleName)
    }

    /**
     * Uses the fragment's tag, not this activity's own TAG.
     */
    override fun getFragmentTag(): String {
        return ViewAllFragment.TAG
    }
}
