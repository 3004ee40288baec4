/*
 * Hosts one category screen, reading the category extras from its intent and choosing the
 * fragment: the tab fragment when the category has subcategories, otherwise CategoryFragment in
 * standalone mode. The companion either starts the activity or builds its intent using the same
 * three keys.
 */
package com.app.yasermall.ui.screens.category

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.app.yasermall.ui.base.BaseGeneralActivity

class CategoryTabActivity : BaseGeneralActivity() {

    private var hasSubCategory: Boolean = false
    private var categoryId: String = ""
    private var categoryName: String = ""

    companion object {
        private const val TAG = "CategoryTabActivity"

        /**
         * The keys written here must match those read in getFragment.
         */
        fun startCategoryTabActivity(
            context: Context,
            categoryId: String,
            categoryName: String,
            hasSubCategory: Boolean?
        ) {
            val mIntent = Intent(context, CategoryTabActivity::class.java)
            mIntent.putExtra("categoryID", categoryId)
            mIntent.putExtra("hasSubCategory", hasSubCategory)
            mIntent.putExtra("categoryName", categoryName)

            startActivityWithAnim(context, mIntent)
        }

        fun getActivityIntent(
            context: Context?,
            categoryId: String,
            categoryName: String,
            hasSubCategory: Boolean?
        ): Intent {
            val mIntent = Intent(context, CategoryTabActivity::class.java)
            mIntent.putExtra("categoryID", categoryId)
            mIntent.putExtra("hasSubCategory", hasSubCategory)
            mIntent.putExtra("categoryName", categoryName)
            return mIntent
        }
    }


    override fun getFragment(): Fragment {
        val mBundle = intent.extras

        if (mBundle != null) {
            categoryId = mBundle.getString("categoryID")!!
            // A missing or null flag reads as false, which selects CategoryFragment.
            hasSubCategory = mBundle.getBoolean("hasSubCategory")
            categoryName = mBundle.getString("categoryName")!!
        }

        // CategoryFragment always gets false here, so it shows its own toolbar and handles back.
        return if (hasSubCategory)
            CategoryTabFragment.newInstance(categoryId, categoryName, hasSubCategory)
        else
            CategoryFragment.newInstance(
                categoryId,
                hasSubCategory,
                categoryName
            )
    }

    /**
     * Returns the same tag whichever fragment getFragment built.
     */
    override fun getFragmentTag(): String {
        return "CategoryTabFragment"
    }
}
