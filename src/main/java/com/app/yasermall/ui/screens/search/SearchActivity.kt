/*
 * Hosts the search suggestion screen and passes it the category id that was received in the
 * "categoryID" intent extra.
 */
package com.app.yasermall.ui.screens.search

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class SearchActivity : BaseGeneralActivity() {
    var categoryId: String? = null
    override fun getFragment(): Fragment {
        // The double-bang throws if the activity is started without extras; startSearchActivity
        // always adds them, even when categoryId is null.
        categoryId = intent.extras!!.getString("categoryID")
        return SearchSuggestFragment.newInstance(categoryId)
    }

    /**
     * Lets hosted fragments swap the shown screen through replaceFragment.
     */
    fun openFragment(fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        replaceFragment(fragment, tag, addToBackStack)
    }

    override fun getFragmentTag(): String = "SearchSuggestFragment"

    companion object {
        private const val TAG = "SearchActivity"
        fun startSearchActivity(
            context: Context,
            categoryId: String?
        ) {
            val activityIntent = Intent(context, SearchActivity::class.java)
            activityIntent.putExtra("categoryID", categoryId)
            startActivityWithAnim(context, activityIntent)
        }
    }
}
